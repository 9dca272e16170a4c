// Stand-in for the toolkit runtime's EditTextWrapper: a text field.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public void SelectAll() {
        getObject().selectAll();
    }
}
