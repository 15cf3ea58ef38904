/*
 * Loads and saves the list of recent-file categories as one JSON string in PrefUtils storage,
 * using Gson. getCategories parses the whole stored list, and getFileTypes filters that list down
 * to the enabled entries. saveCategories serialises a list back and overwrites whatever was
 * stored.
 */
package app.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import app.ui.base.BaseViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnetix.fileguanlijh.model.FileCategoryModel;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefUtils;

/**
 * The recent-file types kept as JSON in PrefUtils storage: every saved type, or only the enabled
 * ones that get a tab.
 */
public class RecentFilesViewModel extends BaseViewModel {

    public RecentFilesViewModel(@NonNull Application application) {
        super(application);
    }

    public List<FileCategoryModel> getCategories() {
        // The TypeToken keeps the element type so Gson builds FileCategoryModel objects; Gson
        // returns null for a null or empty string, which the next line turns into an empty list.
        List<FileCategoryModel> list = new Gson().fromJson(PrefUtils.getStorage(),
                new TypeToken<List<FileCategoryModel>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Storage is read and parsed again on each call, and the result keeps the stored order.
     */
    public List<FileCategoryModel> getFileTypes() {
        List<FileCategoryModel> list = new ArrayList<>();
        for (FileCategoryModel model : getCategories()) {
            if (model.getEnabled()) list.add(model);
        }
        return list;
    }

    public void saveCategories(List<FileCategoryModel> list) {
        PrefUtils.saveStorage(new Gson().toJson(list));
    }
}
