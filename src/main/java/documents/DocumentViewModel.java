package documents;

import android.app.Application;

import androidx.annotation.NonNull;

import app.ui.base.BaseViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnetix.fileguanlijh.model.FileFilterModel;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefUtils;

/**
 * The document types kept as JSON in PrefUtils: every saved type, or only the selected ones that
 * get a chip and a page.
 */
public class DocumentViewModel extends BaseViewModel {

    public DocumentViewModel(@NonNull Application application) {
        super(application);
    }

    public List<FileFilterModel> getAllFilters() {
        List<FileFilterModel> list = new Gson().fromJson(PrefUtils.getFileTypes(),
                new TypeToken<List<FileFilterModel>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<FileFilterModel> getFilters() {
        List<FileFilterModel> list = new ArrayList<>();
        for (FileFilterModel model : getAllFilters()) {
            if (model.getSelected()) list.add(model);
        }
        return list;
    }

    public void saveFilters(List<FileFilterModel> list) {
        PrefUtils.saveFileTypes(new Gson().toJson(list));
    }
}
