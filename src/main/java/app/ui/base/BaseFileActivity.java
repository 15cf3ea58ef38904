/*
 * Base activity for file screens. It builds the screen from a binding the subclass supplies and
 * uses a shared GlobalViewModel injected through Koin. It offers file actions that subclasses
 * call: open, copy, move, delete, rename, zip, unzip, bookmark and safe box. onCreate runs the
 * setup hooks in a fixed order, subscribes to the app event bus, and shows or hides a loading
 * dialog from the view model's loading LiveData. Most actions open a RequestDialog and hand the
 * work to the view model with a callback. Afterwards they rescan changed paths, post
 * ActionEvent.notifyChanged and toast the outcome. Move and copy results arrive through
 * wrapTransferCallback as a TransferResult.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.FileSpecialModel;
import com.welnetix.fileguanlijh.ui.photo.SlideShowActivityKt;
import com.welnetix.fileguanlijh.ui.question.QuestionActivity;
import com.welnetix.fileguanlijh.ui.selectFolder.SelectFolderActivity;
import com.welnetix.fileguanlijh.ui.trash.SpecialActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.app.ProgressDialog;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewbinding.ViewBinding;

import com.anggrayudi.storage.callback.MultipleFileCallback;

import app.launcher.ActivityLauncher;
import language.LanguageHelper;

import app.callback.ActionCallback;

import app.util.SettingsProvider;

import org.koin.java.KoinJavaComponent;

import dialog.FileInfoDialog;
import ui.dialog.RequestDialog;
import ui.dialog.LoadingDialog;
import dialog.PasswordDialog;

import document.DocumentItem;

import event.ActionEvent;
import event.EventBus;
import event.EventForwarder;
import event.EventReceiver;
import event.EventReceiverDefaults;

import org.apache.commons.io.FilenameUtils;

import keyboard.KeyboardUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.media.ApkChecker;
import app.media.FileUtilsKt;
import app.media.MediaStoreQuery;

import prefs.PrefUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.viewmodel.GlobalViewModel;

/**
 * Implements EventReceiver so the EventForwarder subscribed in registerEventBus can deliver bus
 * events to onEvent.
 */
public abstract class BaseFileActivity<B extends ViewBinding> extends AppCompatActivity implements EventReceiver {

    public B binding;
    /**
     * Created on demand by showHideLoading and set back to null when hidden, so each loading
     * period gets a new dialog.
     */
    public LoadingDialog loadingDialog;
    /**
     * Holds Rx subscriptions owned by this screen; disposed in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public Disposable busSubscription;

    /**
     * Created in a field initializer, so the launcher is registered while the activity is
     * constructed, before onCreate runs.
     */
    public ActivityLauncher<Intent, ActivityResult> activityLauncher = ActivityLauncher.registerForActivityResult(this);

    /**
     * One progress dialog is shared by the reports of a running job. showProgress creates it on
     * the first report below 100 and clears it at 100 or on cancel.
     */
    public ProgressDialog progressDialog;

    public Lazy<GlobalViewModel> fileViewModel;

    {
        // Returns a lazy handle; Koin resolves the view model on the first getValue() call, not at
        // construction.
        fileViewModel = KoinJavaComponent.inject(GlobalViewModel.class);
    }

    /**
     * Must return a new binding; onCreate sets its root as the content view before any hook runs.
     */
    public abstract B inflateBinding();

    public abstract void initView();

    public void initData() {
    }

    /** Attaches the screen's listeners; runs after initData. */
    public void initListeners() {
    }

    /** Observes the view models' LiveData; runs after initListeners. */
    public void observeViewModel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());

        KeyboardUtils.setupHideOnTouch(binding.getRoot(), this);
        SettingsProvider.setStatusBarColor(this, Color.WHITE);

        KeyboardUtils.hideKeyboard(this);
        // The hooks run in this order: initView, initData, initListeners, observeViewModel. The
        // bus is subscribed only after all of them, so no event reaches onEvent before the screen
        // is set up.
        initView();
        initData();
        initListeners();
        observeViewModel();
        registerEventBus();
        // Observed with this activity as lifecycle owner, so loading changes reach showHideLoading
        // only while the screen is active, and observation ends on destroy.
        fileViewModel.getValue().loading.observe(this, this::onLoadingChanged);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // busSubscription is assigned in onCreate through registerEventBus, so it is set here
        // after a normal create.
        busSubscription.dispose();
        disposables.dispose();
    }

    public final void registerEventBus() {
        // EventForwarder passes bus events to this receiver. The returned Disposable is kept so
        // onDestroy can end the subscription.
        busSubscription = EventBus.getInstance().subscribe(new EventForwarder(this));
    }

    private void onLoadingChanged(Boolean isLoading) {
        showHideLoading(isLoading);
    }

    /**
     * If loading is true, the isAdded check keeps a repeated true from showing the same dialog
     * twice. If false, the dialog is dismissed and dropped; false with no dialog does nothing.
     */
    public void showHideLoading(boolean loading) {
        if (loading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
            }
            if (!loadingDialog.isAdded()) {
                loadingDialog.showDialog(getSupportFragmentManager());
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /** Switches the app to the language at once: resources, the saved setting, then this screen. */
    public void applyLanguage(String code) {
        LanguageHelper.getInstance(this).setLanguage(code);
        LanguageHelper.getInstance(this).save();
        recreate();
    }

    public void toast(String message) {
        // Null or empty messages are dropped. runOnUiThread lets view-model callbacks from any
        // thread call toast.
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(() -> showToastText(message));
        }
    }

    private void showToastText(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType type, Object data) {
        // Passes events to the shared default handling; subclasses override this to react to
        // specific event types.
        EventReceiverDefaults.onEvent(this, type, data);
    }

    public void openFile(File file) {
        openFileWithCallback(file, null);
    }

    public void openFileWithCallback(File file, ActionCallback<Boolean> callback) {
        // The category decides the path. "zip" opens the unzip dialog, whose result reaches
        // callback. "image" opens a slide show of the folder. Anything else goes to
        // FileUtilsKt.openFile. callback is used only on the zip path and may be null. Any
        // exception thrown in these steps becomes a "can't open file" toast.
        try {
            if (ApkChecker.getCategory(file.getPath()).equals("zip")) {
                showDecompressDialog(file, data -> invokeCallback(callback, data));
            } else if (ApkChecker.getCategory(file.getPath()).equals("image")) {
                openImageSlideShow(file);
            } else {
                FileUtilsKt.openFile(file, this);
            }
        } catch (Exception e) {
            toast(getString(R.string.cant_open_file));
        }
    }

    private static void invokeCallback(ActionCallback<Boolean> callback, Boolean data) {
        // The null check lets openFile pass no callback.
        if (null != callback) {
            callback.consume(data);
        }
    }

    public void openImageSlideShow(File photo) {
        // Every entry of the photo's folder goes to mapFilesToImage. The slide show starts only
        // after that mapping completes, opening at the tapped photo's path.
        File[] files = photo.getParentFile().listFiles();
        fileViewModel.getValue().mapFilesToImage(Arrays.asList(files), () -> {
            activityLauncher.launch(new Intent(this, SlideShowActivityKt.class)
                    .putExtra("KEY_START_PHOTO", photo.getPath()));
            return null;
        });
    }

    public void copyFilesTo(String path, List<File> source, ActionCallback<Boolean> callback) {
        // false tells moveFiles to copy (moveFilesTo passes true). callback gets the outcome
        // before scanning and toasting, so it runs on failure as well.
        fileViewModel.getValue().moveFiles(path, source, false, wrapTransferCallback(result -> {
            callback.consume(result.isSuccess());
            if (result.isSuccess()) {
                for (DocumentItem file : result.getFiles()) {
                    MediaStoreQuery.scanFile(this, file.getFile().getPath(), null);
                }
                // Listeners are notified with the source paths, not the paths of the new copies.
                ActionEvent.notifyChanged(source);
                toast(getString(R.string.copied_file));
            } else {
                toast(getString(R.string.copy_fail));
            }
            return null;
        }));
    }

    /**
     * Moves the files into targetDir. Both the new and the old paths are rescanned so media indexes
     * drop the old entries. When the target is the trash or safe-box directory, a record of the
     * original paths is saved so the files can be restored later. Any other target only shows the
     * "moved" toast.
     */
    public void moveFilesTo(String targetDir, List<File> files, ActionCallback<Boolean> callback) {
        fileViewModel.getValue().moveFiles(targetDir, files, true, wrapTransferCallback(result -> {
            // callback learns the outcome first; the scans, the record saving and the toast
            // follow.
            callback.consume(result.isSuccess());
            if (result.isSuccess()) {
                for (DocumentItem item : result.getFiles()) {
                    MediaStoreQuery.scanFile(this, item.getFile().getPath(), null);
                }
                for (File file : files) {
                    MediaStoreQuery.scanFile(this, file.getPath(), null);
                }

                // Exact string comparison is used, so targetDir must match the directory string
                // these getters return for the special-record branches to run.
                if (MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(this).equals(targetDir)) {
                    // Type 1 marks a trash record and 2 a safe-box record; saveSpecialFileModels
                    // picks the stored directory from the same number.
                    saveSpecialFileModels(1, files, result.getFiles());
                } else if (MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(this).equals(targetDir)) {
                    saveSpecialFileModels(2, files, result.getFiles());
                } else {
                    toast(getString(R.string.moved_file));
                }
            } else {
                toast(getString(R.string.move_fail));
            }
            return null;
        }));
    }

    public final void saveSpecialFileModels(int type, List<File> files, List<DocumentItem> items) {
        // files and items are paired by index. A count mismatch shows an error toast and saves
        // nothing. Example: 3 files moved and 3 items returned gives record i with files[i]'s old
        // path and dir + "/" + items[i].getName().
        if (files.size() != items.size()) {
            toast(getString(R.string.app_error));
            return;
        }
        List<FileSpecialModel> models = new ArrayList<>();
        // Any type other than 1 uses the safe-box directory.
        String dbDir = type == 1
                ? MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(this)
                : MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(this);
        for (int i = 0; i < files.size(); i++) {
            models.add(new FileSpecialModel(files.get(i).getPath(), dbDir + File.separator + items.get(i).getName(), type));
        }
        fileViewModel.getValue().insertFileSpecial(models);
    }

    /**
     * Each file that has a saved record is moved back to the folder of the record's stored
     * original path, one move per file. Files with no record are skipped. A successful move scans
     * the new path, deletes the record and counts it. callback gets true only when that count
     * reaches files.size().
     */
    public void restoreSpecialFiles(List<File> files, ActionCallback<Boolean> callback) {
        List<FileSpecialModel> models = new ArrayList<>();
        for (File file : files) {
            FileSpecialModel model = fileViewModel.getValue().getSpecialFile(file.getPath());
            if (model != null) {
                File originalFile = new File(model.getPathStorage());
                if (!originalFile.getParentFile().exists()) {
                    // mkdir creates only the last level of the path.
                    originalFile.getParentFile().mkdir();
                }
                fileViewModel.getValue().moveFiles(originalFile.getParent(), Collections.singletonList(file), true, wrapTransferCallback(newResult -> {
                    if (newResult.isSuccess()) {
                        for (DocumentItem newItem : newResult.getFiles()) {
                            MediaStoreQuery.scanFile(this, newItem.getFile().getPath(), null);
                        }
                        fileViewModel.getValue().deleteSpecialFiles(Collections.singletonList(model), null);
                        models.add(model);
                        if (models.size() == files.size()) {
                            // The notice carries the original path of the file whose restore
                            // completed last.
                            ActionEvent.notifyChanged(Collections.singletonList(new File(originalFile.getPath())));
                            callback.consume(true);
                        }
                    }
                    return null;
                }));
            }
        }
    }

    public void showCreateFolderDialog(File path, ActionCallback<Boolean> callback) {
        new RequestDialog.InputDialogBuilder()
                .setIcon(R.drawable.ic_create_folder)
                .setTitle(getString(R.string.new_folder))
                .setHint(getString(R.string.enter_folder_name))
                .setConfirmAction(getString(R.string.cancel), RequestDialog::dismiss)
                .setSubmitAction(getString(R.string.done), (dialog, editDatas) -> {
                    dialog.dismiss();
                    String folderName = (String) editDatas.get("data_text_input");
                    // The builder returns the typed name under "data_text_input". callback
                    // receives the view model's success flag after the toast, on success or
                    // failure.
                    fileViewModel.getValue().createFolder(folderName, path, success -> {
                        if (success) {
                            toast(getString(R.string.create_folder_successfully));
                        } else {
                            toast(getString(R.string.create_folder_fail));
                        }
                        callback.consume(success);
                        return null;
                    });
                })
                .createDialog()
                .showDialog(this.getSupportFragmentManager());
    }

    public void moveToSafeBox(List<File> files, ActionCallback<Boolean> callback) {
        // moveFilesTo's safe-box branch saves restore records without a toast. This wrapper adds
        // the safe-box toast and a change notice, then forwards the flag.
        moveFilesTo(MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(this), files, success -> {
            if (success) {
                toast(getString(R.string.move_safe_box_success));
                ActionEvent.notifyChanged(files);
            } else {
                toast(getString(R.string.move_safe_box_fail));
            }
            callback.consume(success);
        });
    }

    @SuppressLint("StringFormatInvalid")
    public void showDeleteDialog(List<File> files, boolean fromNormalList, ActionCallback<Boolean> callback) {
        new RequestDialog.InputDialogBuilder()
                .setIcon(R.drawable.ic_delete_file)
                .setTitle(getString(R.string.delete_file))
                .setMessage(getString(R.string.delete_file_request, files.size()))
                .setCheckboxText(fromNormalList ? getString(R.string.move_trash) : null)
                .setConfirmAction(getString(R.string.no), RequestDialog::dismiss)
                .setSubmitAction(getString(R.string.yes), (dialog, editDatas) -> {
                    dialog.dismiss();
                    // Three outcomes are possible. A ticked checkbox moves the files to the trash,
                    // which saves restore records. Unticked in a normal list, the files are
                    // deleted through the view model. Outside a normal list no checkbox text is
                    // set, and only the files' special records are removed through
                    // deleteSpecialModels.
                    boolean result = (Boolean) editDatas.get("data_checkbox");
                    if (result) {
                        moveFilesTo(MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(this), files, success -> {
                            if (success) {
                                ActionEvent.notifyChanged(files);
                                toast(getString(R.string.delete_successfully));
                            } else {
                                toast(getString(R.string.delete_fail));
                            }
                            callback.consume(success);
                        });
                    } else if (fromNormalList) {
                        fileViewModel.getValue().deleteFiles(files, success -> {
                            if (success) {
                                toast(getString(R.string.delete_successfully));
                                ActionEvent.notifyChanged(files);
                            } else {
                                toast(getString(R.string.delete_fail));
                            }
                            callback.consume(success);
                            return null;
                        });
                    } else {
                        deleteSpecialModels(files, success -> {
                            if (success) {
                                toast(getString(R.string.delete_successfully));
                                ActionEvent.notifyChanged(files);
                            } else {
                                toast(getString(R.string.delete_fail));
                            }
                            callback.consume(success);
                        });
                    }
                })
                .createDialog()
                .showDialog(this.getSupportFragmentManager());
    }

    /**
     * Only records are deleted here, and paths with no record are ignored. The callback gets true
     * once the view model reports it is done; this method itself never passes false.
     */
    public void deleteSpecialModels(List<File> files, ActionCallback<Boolean> callback) {
        List<FileSpecialModel> models = new ArrayList<>();
        for (File file : files) {
            FileSpecialModel model = fileViewModel.getValue().getSpecialFile(file.getPath());
            if (model != null) {
                models.add(model);
            }
        }
        fileViewModel.getValue().deleteSpecialFiles(models, () -> {
            callback.consume(true);
            return null;
        });
    }

    public void addBookmark(File file, ActionCallback<Boolean> callback) {
        // isAdd tells whether the file was added to or removed from favorites. The toast follows
        // that direction, and the same flag goes to callback.
        fileViewModel.getValue().changeFavorite(file, isAdd -> {
            if (isAdd) toast(getString(R.string.add_bookmark_success));
            else toast(getString(R.string.remove_bookmark_success));
            callback.consume(isAdd);
            return null;
        });
    }

    public void pickFolder(ActionCallback<String> callback) {
        // The chosen folder comes back as the "data result" string extra. A cancelled result or
        // one with no data never calls callback.
        activityLauncher.launch(new Intent(this, SelectFolderActivity.class), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                callback.consume(result.getData().getStringExtra("data result"));
            }
        });
    }

    public void showFileProperties(File file) {
        FileInfoDialog.newInstance(file.getPath()).showDialog(getSupportFragmentManager());
    }

    public void showRenameFolderDialog(File path, ActionCallback<String> callback) {
        new RequestDialog.InputDialogBuilder()
                .setTitle(getString(R.string.rename))
                .setText(FilenameUtils.getName(path.getPath()))
                .setHint(getString(R.string.enter_file_name))
                .setConfirmAction(getString(R.string.cancel), RequestDialog::dismiss)
                .setSubmitAction(getString(R.string.done), (dialog, editDatas) -> {
                    dialog.dismiss();
                    String fileName = (String) editDatas.get("data_text_input");
                    fileViewModel.getValue().renameFile(fileName, path, success -> {
                        if (success) {
                            // The new name takes the old one's place in the same parent folder.
                            String newPath = new File(path.getParentFile(), fileName).getPath();
                            MediaStoreQuery.scanFile(this, newPath, null);
                            // The new and the old path are both scanned so media indexes can pick
                            // up the new name and drop the old entry.
                            MediaStoreQuery.scanFile(getApplication(), path.getPath(), null);
                            toast(getString(R.string.rename_successfully));
                            // Only a successful rename calls callback, with the full new path; a
                            // failure only toasts.
                            callback.consume(newPath);
                        } else {
                            toast(getString(R.string.rename_fail));
                        }
                        return null;
                    });
                })
                .createDialog()
                .showDialog(this.getSupportFragmentManager());
    }

    /**
     * Unlike the folder variant, callback gets the success flag, on failure too.
     */
    public void showRenameFileDialog(File path, ActionCallback<Boolean> callback) {
        new RequestDialog.InputDialogBuilder()
                .setTitle(getString(R.string.rename))
                .setText(FilenameUtils.getName(path.getPath()))
                .setHint(getString(R.string.enter_file_name))
                .setConfirmAction(getString(R.string.cancel), RequestDialog::dismiss)
                .setSubmitAction(getString(R.string.done), (dialog, editDatas) -> {
                    dialog.dismiss();
                    String fileName = (String) editDatas.get("data_text_input");
                    fileViewModel.getValue().renameFile(fileName, path, success -> {
                        if (success) {
                            MediaStoreQuery.scanFile(this, new File(path.getParentFile(), fileName).getPath(), null);
                            MediaStoreQuery.scanFile(getApplication(), path.getPath(), null);
                            toast(getString(R.string.rename_successfully));
                        } else {
                            toast(getString(R.string.rename_fail));
                        }
                        callback.consume(success);
                        return null;
                    });
                })
                .createDialog()
                .showDialog(this.getSupportFragmentManager());
    }

    public void showDecompressDialog(File file, ActionCallback<Boolean> callback) {
        new RequestDialog.InputDialogBuilder()
                .setIcon(R.drawable.ic_folder_default)
                .setTitle(getString(R.string.decompress))
                .setText(FilenameUtils.getName(file.getPath()))
                .setHint(getString(R.string.enter_folder_name))
                .setConfirmAction(getString(R.string.cancel), RequestDialog::dismiss)
                .setSubmitAction(getString(R.string.done), (dialog, editDatas) -> {
                    dialog.dismiss();
                    String name = (String) editDatas.get("data_text_input");
                    // The target folder sits next to the archive and takes the typed name; the
                    // prefilled text is the archive's full file name. Example: /sdcard/a.zip with
                    // input "a" gives /sdcard/a.
                    String path = file.getParent() + File.separator + name;

                    // An existing target stops here, before any extraction starts.
                    if (new File(path).exists()) {
                        toast(getString(R.string.file_exists));
                        return;
                    }

                    // Progress reports follow one rule: 100 means done, -1 means failure, and
                    // anything else is a percentage. A percentage is shown in the progress dialog,
                    // whose cancel button calls cancelZip and deletes the target folder.
                    fileViewModel.getValue().unzipFile(file, path, progress -> {
                        if (progress == 100) {
                            callback.consume(true);
                            toast(getString(R.string.decompress_success));
                            showProgress(100, null);
                        } else if (progress == -1) {
                            toast(getString(R.string.decompress_fail));
                            new File(path).delete();
                        } else {
                            showProgress(progress, task -> {
                                fileViewModel.getValue().cancelZip();
                                new File(path).delete();
                                return null;
                            });
                        }

                        // This runs after every report, failures included. Whatever already sits
                        // in the target folder is scanned and announced; a missing or empty folder
                        // ends the report here.
                        File zipFolder = new File(path);
                        if (zipFolder.listFiles() == null || zipFolder.listFiles().length == 0) {
                            return null;
                        }
                        for (File f : zipFolder.listFiles()) {
                            MediaStoreQuery.scanFile(this, f.getPath(), null);
                        }
                        MediaStoreQuery.scanFile(this, file.getPath(), null);
                        ActionEvent.notifyChanged(Arrays.asList(zipFolder.listFiles()));
                        return null;
                    });
                })
                .createDialog()
                .showDialog(this.getSupportFragmentManager());
    }

    public void showCompressDialog(List<File> fileList, ActionCallback<Boolean> callback) {
        new RequestDialog.InputDialogBuilder()
                .setIcon(R.drawable.ic_zip_folder)
                .setTitle(getString(R.string.compress))
                .setHint(getString(R.string.enter_file_name))
                .setConfirmAction(getString(R.string.cancel), RequestDialog::dismiss)
                .setSubmitAction(getString(R.string.done), (dialog, editDatas) -> {
                    dialog.dismiss();
                    // ".zip" is appended to the typed name, and the archive goes into the first
                    // file's parent folder, so fileList must not be empty. Example: input "docs"
                    // with /sdcard/x/a.txt first gives /sdcard/x/docs.zip.
                    String name = (String) editDatas.get("data_text_input") + ".zip";
                    String path = fileList.get(0).getParent() + File.separator + name;

                    if (new File(path).exists()) {
                        toast(getString(R.string.file_exists));
                        return;
                    }
                    // Uses the same progress rule as unzip; cancel here calls cancelZip only.
                    fileViewModel.getValue().compressFiles(fileList, path, progress -> {
                        if (progress == 100) {
                            callback.consume(true);
                            toast(getString(R.string.compress_success));
                            showProgress(100, null);
                        } else if (progress == -1) {
                            toast(getString(R.string.compress_fail));
                        } else {
                            showProgress(progress, task -> {
                                fileViewModel.getValue().cancelZip();
                                return null;
                            });
                        }
                        // The sources and the archive path are rescanned and announced after every
                        // progress report, not only at the end.
                        for (File f : fileList) {
                            MediaStoreQuery.scanFile(this, f.getPath(), null);
                        }
                        MediaStoreQuery.scanFile(this, path, null);
                        ActionEvent.notifyChanged(fileList);
                        return null;
                    });
                })
                .createDialog()
                .showDialog(this.getSupportFragmentManager());
    }

    /**
     * Progress of a long file job in percent; 100 closes the progress dialog. onCancel (may be
     * null) runs when the user cancels it.
     */
    public void showProgress(int progress, Function1<DialogInterface, Unit> onCancel) {
        // Any value of 100 or more closes the dialog and clears the field; a later report below
        // 100 opens a new one.
        if (progress >= 100) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            // With cancelable off, back presses and outside touches do nothing, so the negative
            // button is the only way out, and it exists only when onCancel is given.
            progressDialog.setCancelable(false);
            if (onCancel != null) {
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    onCancel.invoke(dialog);
                    // Clearing the field makes the next report create a new dialog instead of
                    // updating the closed one.
                    progressDialog = null;
                });
            }
            progressDialog.show();
        }
        // With a dialog already open, only the bar moves; an onCancel passed on later calls is not
        // used.
        progressDialog.setProgress(progress);
    }

    /** The outcome of a move or copy: whether it succeeded and the files at their new place. */
    public static class TransferResult {
        private final boolean success;
        private final List<DocumentItem> files;

        public TransferResult(boolean success, List<DocumentItem> files) {
            this.success = success;
            this.files = files;
        }

        public boolean isSuccess() {
            return success;
        }

        public List<DocumentItem> getFiles() {
            return files;
        }
    }

    /** The storage library's callback for a move or copy, reported to onDone on the main thread. */
    public MultipleFileCallback wrapTransferCallback(Function1<TransferResult, Unit> onDone) {
        return new MultipleFileCallback() {
            @Override
            public void onCompleted(MultipleFileCallback.Result result) {
                // Each DocumentFile the library reports is wrapped in a DocumentItem bound to this
                // activity, keeping the library's order. saveSpecialFileModels pairs these items
                // with the input files by that order.
                List<DocumentItem> items = new ArrayList<>();
                for (DocumentFile file : result.getFiles()) {
                    items.add(new DocumentItem(file, BaseFileActivity.this));
                }
                onDone.invoke(new TransferResult(result.getSuccess(), items));
            }

            @Override
            public void onFailed(MultipleFileCallback.ErrorCode errorCode) {
                // A failure carries an empty list, so the callers' scan loops do nothing;
                // errorCode is not passed on.
                onDone.invoke(new TransferResult(false, new ArrayList<>()));
            }
        };
    }

    /**
     * Without a security question, the question screen runs first. A non-empty reply re-enters this method,
     * which then shows the password prompt. With accessToSafeBox false, a new password only
     * closes the prompt.
     */
    public void checkSafeBoxAccess(boolean accessToSafeBox) {
        if (!PrefUtils.hasSecurityQuestion()) {
            // The question screen's reply decides what happens next. An empty or null reply ends
            // the flow, while a non-empty one calls this method again, which now takes the
            // password branch.
            QuestionActivity.Companion.start(this, 0, s -> {
                if (!TextUtils.isEmpty(s)) {
                    checkSafeBoxAccess(accessToSafeBox);
                }
                return null;
            });
        } else {
            PasswordDialog bottomSheet = new PasswordDialog();
            // The listener does not compare the password. It opens SpecialActivity on the safe-box
            // directory when accessToSafeBox is set, then dismisses the sheet.
            bottomSheet.setOnPasswordListener(password -> {
                if (accessToSafeBox) {
                    SpecialActivity.start(this, MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(this));
                }
                bottomSheet.dismiss();
            });
            bottomSheet.showDialog(getSupportFragmentManager());
        }
    }
}
