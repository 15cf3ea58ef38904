/*
 * Shows one filtered list of installed apps and sends row actions to AppManager. The filter comes
 * from the arguments that newInstance sets. onResume and pull-to-refresh ask GlobalViewModel to
 * load apps for that filter. The appInfoLive observer then fills the adapter, stops the refresh
 * spinner and shows or hides the empty image. The row menu opens an AppActionSheet, and onAction
 * handles the chosen action.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.AppActionSheet
import app.launcher.ActivityLauncher
import app.manager.AppManager
import app.viewmodel.GlobalViewModel
import com.welnetix.fileguanlijh.R
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileAction
import org.koin.android.ext.android.inject
import ui.binding.FragmentAppManagerBinding

/**
 * One app-manager tab. The list lives in the shared GlobalViewModel, so the tab on screen loads its
 * own filter each time it is shown, and the search filters what it loaded.
 */
class AppListFragment : Fragment() {
    private val viewModel: GlobalViewModel by inject()
    /**
     * Created as a field when the fragment is constructed; onAction passes it to uninstallApp.
     */
    private val launcher = ActivityLauncher.registerForActivityResult(this)
    private lateinit var binding: FragmentAppManagerBinding
    private lateinit var adapter: AppListAdapter

    /**
     * Read from the arguments on each access. requireArguments throws when no arguments were set,
     * so the fragment has to be created through newInstance.
     */
    private val filter: AppManager.AppFilter
        get() = requireArguments().getSerializable(KEY_FILTER) as AppManager.AppFilter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A tap opens the app by package name, passing an empty string when the name is null. The
        // menu button goes to showActions.
        adapter = AppListAdapter(requireContext(), { AppManager.openApp(requireContext(), it.packageName ?: "") }, ::showActions)
        binding.rcv.layoutManager = LinearLayoutManager(requireContext())
        binding.rcv.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { load() }
        // Tied to viewLifecycleOwner, so the observer is removed with the view and is not added
        // twice when the view is recreated.
        viewModel.appInfoLive.observe(viewLifecycleOwner) { list ->
            binding.swipeRefreshLayout.isRefreshing = false
            adapter.submit(list)
            binding.imvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume refreshes the list when the user comes back from other screens,
        // such as the app settings page opened by PROPERTIES.
        load()
    }

    fun load() = viewModel.loadAppInfos(requireContext(), filter)

    private fun showActions(info: AppManager.AppInfo) {
        AppActionSheet.newInstance(info) { action -> onAction(info, action) }.showDialog(childFragmentManager)
    }

    fun onAction(info: AppManager.AppInfo, action: FileAction) {
        // An app with no package name is ignored for every action.
        val packageName = info.packageName ?: return
        when (action) {
            FileAction.OPEN_WITH -> AppManager.openApp(requireContext(), packageName)
            // uninstallApp's callback reloads the list through load.
            FileAction.UNINSTALL -> AppManager.uninstallApp(launcher, packageName) { load() }
            FileAction.PROPERTIES -> AppManager.openAppSettings(requireActivity(), packageName)
            FileAction.PLAY_STORE -> AppManager.openInMarket(requireContext(), packageName)
            FileAction.SHARE -> AppManager.shareApp(requireActivity(), info)
            // The callback shows a toast with the backup path on success, or the failure message
            // otherwise.
            FileAction.BACKUP -> viewModel.exportApp(requireActivity(), info) { success, path ->
                val message = if (success) getString(R.string.app_backup_success, path) else getString(R.string.app_backup_fail)
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    companion object {
        private const val KEY_FILTER = "KEY_FILTER"

        /**
         * The filter is stored as a Serializable argument, so it is restored when the framework
         * recreates the fragment.
         */
        fun newInstance(filter: AppManager.AppFilter) = AppListFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_FILTER, filter) }
        }
    }
}
