package am.ggtaxi.main.ggdriver.di

import kotlinx.serialization.json.JsonBuilder

// Lenient parsing: unknown keys are skipped, invalid values fall back to defaults
internal object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) = with(builder) {
        // Nulls in non-null fields and unknown enum values take declared defaults.
        coerceInputValues = true
        ignoreUnknownKeys = true
    }
}
