package viewmodel

import android.app.Application
import app.ui.base.BaseViewModel

/** The app manager keeps its list in GlobalViewModel; this model only carries the base state. */
class AppManagerViewModel(application: Application) : BaseViewModel(application)
