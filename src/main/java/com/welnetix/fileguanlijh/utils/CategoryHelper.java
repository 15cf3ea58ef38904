/*
 * Holds fixed lookup data for the file manager's screens: a file-extension pattern, the supported
 * languages, size thresholds, intro pages, category and action enums, and builders for category
 * lists. getAllCategories builds on getMainCategories by appending three more entries. Both list
 * builders read labels and icons through FileCategory's static accessors. getFileTypes and
 * getQuestions take a Context because they resolve resources at call time, so their text follows
 * the Context's locale.
 */
package com.welnetix.fileguanlijh.utils;

import android.content.Context;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.FileCategoryModel;

import language.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.model.QuickAccessItem;
import app.model.SizeThreshold;

public class CategoryHelper {
    /**
     * Anchored at the end, so it captures only the last dot and what follows it:
     * "photo.backup.jpg" gives ".jpg". "README" gives no match, and neither does "name.", because
     * at least one non-dot character must follow the dot.
     */
    public static final Pattern extensionPattern = Pattern.compile("(\\.[^.]+)$");

    /**
     * Single entry, so getLanguageNameRes always returns this entry's name resource whatever code is passed.
     */
    public static final Language[] languages = new Language[]{new Language(R.string.language_0, "zh-rCN")};

    /**
     * Six thresholds, each built with 0 as the first argument, and with a second argument rising
     * 5, 10, 20, 30, 40, 50 in array order.
     */
    public static final SizeThreshold[] sizeThresholds = new SizeThreshold[]{new SizeThreshold(0, 5),
            new SizeThreshold(0, 10), new SizeThreshold(0, 20), new SizeThreshold(0, 30),
            new SizeThreshold(0, 40), new SizeThreshold(0, 50)};

    // Falls back to the first language when the code is unknown
    public static int getLanguageNameRes(String code) {
        // Linear scan in array order, so if two entries share a code the earlier one wins.
        for (int i = 0; i < languages.length; i++) {
            Language language = languages[i];
            // equals is called on the stored code, so a null argument fails to match and falls
            // through to the default instead of throwing.
            if (language.getCode().equals(code)) {
                return language.getNameRes();
            }
        }
        // Needs languages to hold at least one entry; an empty array would throw
        // ArrayIndexOutOfBoundsException here.
        return languages[0].getNameRes();
    }

    /**
     * Three intro pages, each pairing a string resource id with a drawable resource id; the public
     * fields and the getters return the same values.
     */
    public enum IntroTab {
        TAB_1(R.string.intro_1, R.drawable.ic_intro1),
        TAB_2(R.string.intro_2, R.drawable.ic_intro2),
        TAB_3(R.string.intro_3, R.drawable.ic_intro3);

        public final int titleRes, iconRes;

        IntroTab(int titleRes, int iconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Pairs each category with a label string resource and an icon drawable resource. The list
     * builders below decide which constants actually appear; ADD is used by neither of them.
     */
    public enum FileCategory {
        MUSIC(R.string.music, R.drawable.ic_icon_music),
        VIDEOS(R.string.videos, R.drawable.ic_icon_video),
        PHOTOS(R.string.photos, R.drawable.ic_icon_gallery),
        RECENT_FILE(R.string.recent_files, R.drawable.ic_icon_recent),
        DOWNLOADS(R.string.downloads, R.drawable.ic_icon_download),
        COMPRESSED(R.string.compressed, R.drawable.ic_zip_folder),
        DOCUMENTS(R.string.document, R.drawable.ic_icon_documents),
        SAFE_BOX(R.string.safe_box, R.drawable.ic_icon_safe_box),
        APP_MANAGER(R.string.app_manager, R.drawable.ic_icon_app_manager),
        APK(R.string.apk, R.drawable.ic_icon_apk),
        ADD(R.string.add_quick_acess, R.drawable.ic_icon_add_quick_action),
        TRASH(R.string.trash, R.drawable.ic_icon_trash);

        public final int nameRes, iconRes;

        FileCategory(int nameRes, int iconRes) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
        }

        /**
         * Static form of getNameRes, like iconResOf for getIconRes; a null category throws
         * NullPointerException.
         */
        public static int nameResOf(FileCategory category) {
            return category.nameRes;
        }

        public static int iconResOf(FileCategory category) {
            return category.iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getNameRes() {
            return nameRes;
        }
    }

    /**
     * Read from resources on every call, so the array follows the Context's current configuration.
     */
    public static String[] getQuestions(Context context) {
        return context.getResources().getStringArray(R.array.question_array);
    }

    /**
     * Bare constants with no attached resources or data.
     */
    public enum FileAction {
        OPEN_WITH, MOVE, COPY, RENAME, SHARE, COMPRESS, DECOMPRESS, BOOK_MASK, SHORT_CUT, DELETE, SAFE_BOX, HIDE, PROPERTIES, RESTORE, PLAY_STORE, UNINSTALL, BACKUP;
    }

    /**
     * Builds a new list on each call, with four entries in the order video, audio, image,
     * documents. Labels are resolved to strings now, while the colour stays a colour resource id
     * for the caller to resolve.
     */
    public static List<FileCategoryModel> getFileTypes(Context context) {
        List<FileCategoryModel> items = new ArrayList<>();
        items.add(new FileCategoryModel(FileCategoryModel.FileCategory.VIDEO, context.getString(R.string.video), R.color.color_FFA325, false, true, true));
        items.add(new FileCategoryModel(FileCategoryModel.FileCategory.AUDIO, context.getString(R.string.audio), R.color.color_06BB6F, false, true, true));
        items.add(new FileCategoryModel(FileCategoryModel.FileCategory.IMAGE, context.getString(R.string.image), R.color.color_516EF2, false, true, true));
        items.add(new FileCategoryModel(FileCategoryModel.FileCategory.DOCUMENTS, context.getString(R.string.document), R.color.color_E3A237, false, true, true));
        return items;
    }

    /**
     * Eight entries in fixed order, each with counts 0 and 0L and both trailing flags true. A
     * fresh list is built per call, so a caller may change it without affecting later calls.
     */
    public static List<QuickAccessItem> getMainCategories() {
        List<QuickAccessItem> list = new ArrayList<>();
        list.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.MUSIC), 0, 0L, FileCategory.iconResOf(FileCategory.MUSIC), true, true));
        list.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.VIDEOS), 0, 0L, FileCategory.iconResOf(FileCategory.VIDEOS), true, true));
        list.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.PHOTOS), 0, 0L, FileCategory.iconResOf(FileCategory.PHOTOS), true, true));
        list.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.RECENT_FILE), 0, 0L, FileCategory.iconResOf(FileCategory.RECENT_FILE), true, true));
        list.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.DOWNLOADS), 0, 0L, FileCategory.iconResOf(FileCategory.DOWNLOADS), true, true));
        list.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.DOCUMENTS), 0, 0L, FileCategory.iconResOf(FileCategory.DOCUMENTS), true, true));
        list.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.APP_MANAGER), 0, 0L, FileCategory.iconResOf(FileCategory.APP_MANAGER), true, true));
        list.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.APK), 0, 0L, FileCategory.iconResOf(FileCategory.APK), true, true));
        return list;
    }

    /**
     * Eleven entries: the eight main ones first, in their order, then trash, safe box and
     * compressed, whose two trailing flags are false.
     */
    public static List<QuickAccessItem> getAllCategories() {
        List<QuickAccessItem> allItems = new ArrayList<>();
        allItems.addAll(getMainCategories());
        allItems.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.TRASH), 0, 0L, FileCategory.iconResOf(FileCategory.TRASH), false, false));
        allItems.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.SAFE_BOX), 0, 0L, FileCategory.iconResOf(FileCategory.SAFE_BOX), false, false));
        allItems.add(new QuickAccessItem(FileCategory.nameResOf(FileCategory.COMPRESSED), 0, 0L, FileCategory.iconResOf(FileCategory.COMPRESSED), false, false));
        return allItems;
    }
}
