package com.welnetix.fileguanlijh.ui.photo

import adapter.PhotoSliderAdapter
import android.os.Handler
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import ui.binding.SlideshowBinding
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.welnetix.fileguanlijh.R
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileAction
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileCategory
import com.smarteist.autoimageslider.SliderAnimations
import app.dialog.FileMenuDialog
import event.ActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.shareFile
import app.util.SettingsProvider
import java.io.File
import java.util.Collections

/**
 * Slideshow over the paths in viewModel.photoPaths; viewModel.currentIndex is the index of the photo
 * currently shown, and slidePairs is kept index-aligned with photoPaths.
 */
class SlideShowActivityKt : BaseActivity<SlideshowBinding, PhotoViewModel>() {

    private var adapter: PhotoSliderAdapter? = null

    override fun getViewModelClass() = PhotoViewModel::class.java

    override fun inflateBinding() = SlideshowBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        super.initView()

        if (intent != null) {
            lifecycleScope.launch {
                delay(100)
                showHideLoading(true)
                withContext(Dispatchers.IO) {
                    // If no key matches, currentIndex keeps its prior value, so the slideshow opens at
                    // that index instead.
                    val firstKey = intent.getStringExtra("KEY_START_PHOTO")
                    //Lấy toàn bộ list keyword
                    viewModel.photoPaths = fileViewModel.value.bucketNames as ArrayList<String>
                    val size = viewModel.photoPaths.size
                    for (i in 0..<size) {
                        if (firstKey == viewModel.photoPaths[i]) {
                            viewModel.currentIndex = i
                            break
                        }
                    }

                    // Each path gets a Pair with 0 so slidePairs has one entry per path, in the
                    // same order; removeCurrentPhoto relies on this alignment.
                    for (path in viewModel.photoPaths) {
                        viewModel.slidePairs.add(Pair(path, 0))
                    }
                }

                // Runs after withContext returns, so photoPaths and currentIndex are filled before the
                // counter and adapter use them.
                setTextCount(viewModel.currentIndex)

                binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                binding.sliderView.setAutoCycleDirection(0)
                binding.sliderView.setScrollTimeInSec(3)
                adapter = PhotoSliderAdapter(viewModel.slidePairs) {
                }
                binding.sliderView.setSliderAdapter(adapter!!)
                // Offset the start position by the slider's current page
                binding.sliderView.currentPagePosition =
                    viewModel.currentIndex - binding.sliderView.currentPagePosition
                // Registered after the adapter and start position are set, so the initial
                // positioning does not go through onPageChanged.
                binding.sliderView.setCurrentPageListener { onPageChanged(it) }

                showHideLoading(false)
            }
        }
    }

    private fun onPageChanged(position: Int) {
        setTextCount(position)
        viewModel.currentIndex = position
        // Reaching the last photo stops auto-play, so the slideshow does not wrap around to the
        // first one.
        if (viewModel.currentIndex == viewModel.photoPaths.size - 1) {
            setAutoPlay(false)
        }
    }

    /**
     * Shows a 1-based counter, e.g. index 2 of 5 paths reads "3 of 5".
     */
    private fun setTextCount(index: Int) {
        lifecycleScope.launch {
            binding.titleText.text =
                "${index + 1} ${getString(R.string.of)} ${viewModel.photoPaths.size}"
        }
    }

    override fun onPause() {
        super.onPause()
        SettingsProvider.setLightStatusBar(this)
        SettingsProvider.setStatusBarColor(this, resources.getColor(R.color.white))
    }

    override fun onResume() {
        super.onResume()
        SettingsProvider.setStatusBarFullscreen(this)
        SettingsProvider.setStatusBarColor(this, resources.getColor(R.color.status_bar))
    }

    override fun initData() {
    }

    override fun initListeners() {
        binding.backIcon.setOnClickListener {
            finish()
        }
        binding.menuIcon.setOnClickListener {
            // currentIndex can equal the list size once every photo is removed; the guard avoids an
            // out-of-bounds read.
            if (viewModel.currentIndex >= viewModel.photoPaths.size) return@setOnClickListener
            val path = viewModel.photoPaths[viewModel.currentIndex]
            val file = File(path)
            FileMenuDialog.newInstance(viewModel.photoPaths[viewModel.currentIndex]) {
                onFileAction(file, it)
            }.showDialog(supportFragmentManager)
        }
        binding.shareIcon.setOnClickListener {
            if (viewModel.currentIndex >= viewModel.photoPaths.size) return@setOnClickListener
            val path = viewModel.photoPaths[viewModel.currentIndex]
            File(path).shareFile(this)
        }
    }

    private fun onFileAction(file: File, action: FileAction) {
        when (action) {
            FileAction.OPEN_WITH -> openFile(file)
            FileAction.MOVE -> pickFolder { moveFileTo(file, it) }
            FileAction.COPY -> pickFolder { copyFileTo(file, it) }
            FileAction.SHARE -> file.shareFile(this)
            FileAction.BOOK_MASK -> addBookmark(file) {
            }

            FileAction.RENAME -> showRenameFileDialog(file) {
            }

            FileAction.COMPRESS -> showCompressDialog(
                Collections.singletonList(file)
            ) {
            }

            // Moving to the safe box, deleting and moving all take the photo out of this folder,
            // so it is dropped from the slideshow; copy, rename and compress leave the list as is.
            FileAction.SAFE_BOX -> moveToSafeBox(listOf(file)) {
                if (it) removeCurrentPhoto()
            }

            FileAction.DELETE -> showDeleteDialog(listOf(file), true) {
                if (it) removeCurrentPhoto()
            }

            FileAction.PROPERTIES -> showFileProperties(file)

            else -> {}
        }
    }

    /**
     * Removes the entry at currentIndex from both lists, keeping them aligned, then rebuilds the
     * adapter at the same index, or at the new last one when the last was removed.
     */
    private fun removeCurrentPhoto() {
        viewModel.photoPaths.removeAt(viewModel.currentIndex)
        viewModel.slidePairs.removeAt(viewModel.currentIndex)
        // finish() does not return, so the steps below still run once on the empty lists.
        if (viewModel.photoPaths.size == 0) finish()
        // With the last photo gone, the new last one is shown.
        if (viewModel.currentIndex == viewModel.photoPaths.size && viewModel.currentIndex > 0) viewModel.currentIndex--
        adapter = PhotoSliderAdapter(viewModel.slidePairs) {
        }
        // The listener is cleared while the adapter is swapped so the reset does not trigger
        // onPageChanged and overwrite currentIndex.
        binding.sliderView.setCurrentPageListener { }
        setTextCount(viewModel.currentIndex)
        binding.sliderView.setSliderAdapter(adapter!!)
        binding.sliderView.setCurrentPageListener { onPageChanged(it) }
        binding.sliderView.setCurrentPagePosition(viewModel.currentIndex)
        // The file set changed, so cached results are cleared and the recent-file and photo
        // categories are reloaded.
        ActionEvent.notifyChanged(null)
        ActionEvent.post(
            listOf(
                FileCategory.RECENT_FILE.nameRes,
                FileCategory.PHOTOS.nameRes,
            ),
        )
    }

    private fun moveFileTo(file: File, data: Any) {
        moveFilesTo(data as String, listOf(file)) {
            if (it) removeCurrentPhoto()
        }
    }

    private fun copyFileTo(file: File, data: Any) {
        copyFilesTo(data as String, listOf(file)) {
        }
    }

    private fun setAutoPlay(play: Boolean) {
        binding.sliderView.setCurrentPagePosition(viewModel.currentIndex)
        binding.sliderView.setAutoCycle(play)
        if (play) {
            binding.sliderView.startAutoCycle()
        } else {
            binding.sliderView.stopAutoCycle()
        }
        val technique = if (play) Techniques.FadeOut else Techniques.FadeIn
        // The toolbar is hidden only after the 300 ms fade-out ends and shown as the fade-in
        // starts, so it is visible for the whole fade.
        YoYo.with(technique).duration(300)
            .onEnd {
                if (play) binding.toolbar.visibility = View.GONE
            }.onStart {
                if (!play) binding.toolbar.visibility = View.VISIBLE
            }
            .playOn(binding.toolbar)
        // Full-screen mode is applied after the same 300 ms so it switches once the toolbar
        // animation has finished.
        Handler().postDelayed({
            SettingsProvider.setFullScreen(this, play)
        }, 300)
    }
}
