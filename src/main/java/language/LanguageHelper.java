package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import prefs.PrefUtils;

/**
 * Applies an app language to the resources and saves it under the "language" setting.
 */
public class LanguageHelper {
    /** The language part of each code in CategoryHelper.languages ("zh-rCN" gives "zh"). */
    public static final List<String> lstCodeLanguage = new ArrayList<>();

    static {
        for (Language language : CategoryHelper.languages) {
            lstCodeLanguage.add(language.getCode().split("-")[0]);
        }
    }

    private static LanguageHelper instance;
    private final Context context;
    private String code;

    private LanguageHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LanguageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageHelper(context);
        }
        return instance;
    }

    /** A code is a language ("en") or a language with a resource region ("zh-rCN"). */
    public void setLanguage(String code) {
        this.code = code;
        String[] parts = code.split("-r?");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void save() {
        PrefUtils.putString("language", code);
    }
}
