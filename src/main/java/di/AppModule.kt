/*
 * Koin module of app-wide singletons: the database, its file DAO, the repository over that DAO and
 * the global view model.
 */
package di

import com.welnetix.fileguanlijh.database.ManagerDatabase
import app.viewmodel.GlobalViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.FileRepository

/** The app's Koin singletons. */
object AppModule {
    fun create(): Module = module {
        single { ManagerDatabase.buildDatabase(androidContext()) }
        // get resolves the database single above.
        single { get<ManagerDatabase>().getFileDao() }
        single { FileRepository(get()) }
        single { GlobalViewModel(androidApplication()) }
    }
}
