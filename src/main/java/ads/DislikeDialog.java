/*
 * Builds the dislike dialog's content in code: one padded text row for each filter word in the
 * ad's DislikeInfo. A tap on a row passes that word to the filter-word listener if one is set,
 * then closes the dialog. Listeners are set after construction; the rows are built in onCreate.
 */
package ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/** The app's own dislike dialog for a banner: one row per filter word; a tap reports it and closes. */
public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface PromptListener {
        void onPromptSelected(PersonalizationPrompt personalizationPrompt);
    }

    /**
     * Given at construction and read in onCreate, where its filter words become the rows.
     */
    private final DislikeInfo dislikeInfo;
    private FilterWordListener filterWordListener;
    private PromptListener promptListener;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
    }

    public void setFilterWordListener(FilterWordListener listener) {
        filterWordListener = listener;
    }

    public void setPromptListener(PromptListener listener) {
        promptListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain vertical list built in code, so the dialog needs no layout resource.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (FilterWord word : dislikeInfo.getFilterWords()) {
            TextView row = new TextView(getContext());
            row.setText(word.getName());
            // The padding values are raw pixels, not dp.
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                if (filterWordListener != null) {
                    filterWordListener.onFilterWordSelected(word);
                }
                // The dialog closes after any row tap, even when no listener is set.
                dismiss();
            });
            list.addView(row);
        }
        // The built list becomes the dialog's whole content.
        setContentView(list);
    }
}
