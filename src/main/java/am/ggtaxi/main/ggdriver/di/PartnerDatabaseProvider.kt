/*
 * Koin factory that builds the Room database behind PartnerDatabase, stored under the file name
 * gg_partner_db, using the Android context Koin was started with.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.database.PartnerDatabase

import androidx.room.Room

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private const val DATABASE_NAME = "gg_partner_db"

internal object PartnerDatabaseProvider : (Scope, ParametersHolder) -> PartnerDatabase {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): PartnerDatabase {
		// Each call returns a new database object, built with no options beyond the defaults.
		return Room.databaseBuilder(
			scope.androidContext(),
			PartnerDatabase::class.java,
			DATABASE_NAME,
		).build()
	}
}
