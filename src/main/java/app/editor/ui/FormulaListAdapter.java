/*
 * Lists the formula strings fetched once at construction, each split on a pipe into a formula and
 * its description. getItem gives only the formula part, and getView shows both parts in an
 * inflated row, reusing a recycled row when it is given one.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.artifex.solib.DocLibrary;
import com.artifex.sonui.editor.SOTextView;

public final class FormulaListAdapter extends BaseAdapter
{
    /**
     * split takes a regular expression, so the pipe is escaped; "A|B" splits into "A" and "B".
     */
    private static final String FORMULA_SEPARATOR_CHAR = "\\|";
    public final Context context;
    public final String[] formulae;

    public FormulaListAdapter(Activity activity)
    {
        context = activity.getBaseContext();
        formulae = DocLibrary.b(activity).getFormulae(null);
    }

    @Override
    public int getCount()
    {
        // The array is fixed at construction, so the count does not change while this adapter
        // lives.
        return formulae.length;
    }

    @Override
    public Object getItem(int position)
    {
        String s = formulae[position];
        return s.split(FORMULA_SEPARATOR_CHAR)[0];
    }

    @Override
    public long getItemId(int position)
    {
        return (long)position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        String s = formulae[position];
        String[] formulaAndDesc = s.split(FORMULA_SEPARATOR_CHAR);

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(LayoutIds.sodk_editor_formula_view, null);
        }

        SOTextView formulaView = (SOTextView) v.findViewById(ResourceIds.formula);
        formulaView.setText(formulaAndDesc[0]);

        SOTextView descView = (SOTextView) v.findViewById(ResourceIds.description);
        descView.setText(formulaAndDesc[1]);

        return v;
    }
}
