package am.ggtaxi.main.ggdriver.data.repository.intro

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel
import am.ggtaxi.main.ggdriver.domain.repository.intro.IntroRepository

class IntroRepositoryImpl(
    private val networkApi: NewNetworkApi
) : BaseRepository(), IntroRepository {

    /**
     * The request runs only when fetchData invokes this block; an empty body still wraps a null
     * model, so callers must handle a null value.
     */
    override suspend fun getUserConfig(): ResultBase<UserConfigModel> = fetchData {
        networkApi.getUserConfig().baseResponseToDomainData()
    }

}
