// Class (custom view): the table of the approval screens, a header row over rows of cells, raising CellClicked, CellLongClicked and DataUpdated.
package e.CIMS;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the columns, the row data and the built cell views. SetData rebuilds every row from the
 * current columns, so columns must be added before SetData; a column added later shows only after
 * the next SetData.
 */
public class b4xtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _meventname = "";
public B4XViewWrapper _mbase = null;
/**
 * The column type constants get their values in _class_globals, so they read 0 until _initialize
 * has run.
 */
public int _column_type_text = 0;
public int _column_type_numbers = 0;
public int _highlighttextcolor = 0;
public int _evenrowcolor = 0;
public int _oddrowcolor = 0;
public int _headercolor = 0;
/**
 * Columns in display order; position i in this list matches index i of every row array.
 */
public List _visiblecolumns = null;
/**
 * Row ids (Long) of the rows now shown, filled 1..n by SetData.
 */
public List _visiblerowids = null;
public List _rows = null;
/**
 * The vertical container of the row lines, made in DesignerCreateView; it is null before that, and
 * SetData and _buildrow need it.
 */
public LinearLayout _lines = null;

public static class _b4xtablecolumn {
public String Id = "";
public String Title = "";
public int Width = 0;
public int ColumnType = 0;
// 0: the header cell; i: the cell of visible row slot i-1
public List CellsLayouts = null;
}

public String _class_globals() throws Exception{
_column_type_text = 1;
_column_type_numbers = 2;
_highlighttextcolor = 0xFFFF0000;
_evenrowcolor = 0xFFE3F2FD;
_oddrowcolor = 0xFFFFFFFF;
_headercolor = 0xFF455A64;
_visiblecolumns = new List();
_visiblecolumns.Initialize();
_visiblerowids = new List();
_visiblerowids.Initialize();
_rows = new List();
_rows.Initialize();
return "";
}
// Events go to the module that placed the table, through its BA
public String _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
// The globals are reset on every Initialize, so a second call drops all columns and rows.
_class_globals();
// Lowercased because raised events are matched by lowercase sub names; for example "tbl" gives
// "tbl_cellclicked".
_meventname = _eventname.toLowerCase(BA.cul);
return "";
}
public String _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
ViewGroup _b = (ViewGroup) _base;
// Putting a HorizontalScrollView inside a ScrollView lets the table scroll both ways; the rows are
// children of _lines.
ScrollView _sv = new ScrollView(_b.getContext());
HorizontalScrollView _hs = new HorizontalScrollView(_b.getContext());
_lines = new LinearLayout(_b.getContext());
_lines.setOrientation(LinearLayout.VERTICAL);
_hs.addView(_lines);
_sv.addView(_hs);
// The base loses any children it had; only the scroll view stays, and it fills the base.
_b.removeAllViews();
_b.addView(_sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public _b4xtablecolumn _addcolumn(String _title,int _type) throws Exception{
_b4xtablecolumn _c = new _b4xtablecolumn();
_c.Id = _title;
_c.Title = _title;
// Every new column starts 100 dip wide. Width is read only when cells are built, so change it
// before SetData.
_c.Width = Common.DipToCurrent(100);
_c.ColumnType = _type;
_c.CellsLayouts = new List();
_c.CellsLayouts.Initialize();
_visiblecolumns.Add(_c);
return _c;
}
public _b4xtablecolumn _getcolumn(String _id) throws Exception{
for (int i = 0; i < _visiblecolumns.getSize(); i++) {
_b4xtablecolumn _c = (_b4xtablecolumn) _visiblecolumns.Get(i);
// Ids equal titles, so with two columns of one title the first one is returned; null when none
// matches.
if (_c.Id.equals(_id)) return _c;
}
return null;
}
// Rows are Object[] in column order, with ids 1..n; all of them are shown
public String _setdata(List _data) throws Exception{
_rows = _data;
// Old ids, row views and cell lists are all emptied first, so CellsLayouts indexes start again at
// the header.
_visiblerowids.Clear();
_lines.removeAllViews();
for (int i = 0; i < _visiblecolumns.getSize(); i++) ((_b4xtablecolumn) _visiblecolumns.Get(i)).CellsLayouts.Clear();
_lines.addView(_buildrow(0, null));
for (int r = 1; r <= _data.getSize(); r++) {
// For example, a list of 3 rows gives ids 1, 2 and 3, and row id r is read from index r-1.
_visiblerowids.Add((Object) Long.valueOf(r));
_lines.addView(_buildrow(r, (Object[]) _data.Get(r - 1)));
}
// Posted instead of raised at once, so DataUpdated runs after the current sub returns.
BA.handler.post(new Runnable() {
public void run() {
ba.raiseEvent(b4xtable.this, _meventname + "_dataupdated");
}
});
return "";
}
// Row id 0 is the header
private LinearLayout _buildrow(final long _id,Object[] _cells) {
Context _ctx = _lines.getContext();
LinearLayout _line = new LinearLayout(_ctx);
for (int i = 0; i < _visiblecolumns.getSize(); i++) {
final _b4xtablecolumn _c = (_b4xtablecolumn) _visiblecolumns.Get(i);
TextView _t = new TextView(_ctx);
// A row array must hold at least one value per visible column; a shorter array throws here.
Object _v = _id == 0 ? _c.Title : _cells[i];
// Numbers go through BA.NumberToString; nulls show as empty text.
_t.setText(_v == null ? "" : _v instanceof Number ? BA.NumberToString(((Number) _v).doubleValue()) : String.valueOf(_v));
_t.setPadding(Common.DipToCurrent(4), Common.DipToCurrent(4), Common.DipToCurrent(4), Common.DipToCurrent(4));
_t.setGravity(Gravity.CENTER_VERTICAL | (_c.ColumnType == _column_type_numbers ? Gravity.RIGHT : Gravity.LEFT));
_t.setTextColor(_id == 0 ? Common.Colors.White : Common.Colors.Black);
// Ids 1, 3 and 5 take _evenrowcolor; ids 2 and 4 take _oddrowcolor.
_t.setBackgroundColor(_id == 0 ? _headercolor : _id % 2 == 1 ? _evenrowcolor : _oddrowcolor);
if (_id == 0) _t.setTypeface(Typeface.DEFAULT_BOLD);
else {
_t.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
// The column id and row id are captured per cell, so a click on row 2 of column "Name" raises
// _cellclicked("Name", 2).
ba.raiseEvent(b4xtable.this, _meventname + "_cellclicked", _c.Id, Long.valueOf(_id));
}
});
_t.setOnLongClickListener(new View.OnLongClickListener() {
public boolean onLongClick(View v) {
ba.raiseEvent(b4xtable.this, _meventname + "_celllongclicked", _c.Id, Long.valueOf(_id));
// Returning true consumes the long press, so no click follows it.
return true;
}
});
}
_c.CellsLayouts.Add(_t);
_line.addView(_t, new LinearLayout.LayoutParams(_c.Width, ViewGroup.LayoutParams.MATCH_PARENT));
}
return _line;
}
public Map _getrow(long _id) throws Exception{
Map _m = new Map();
_m.Initialize();
// Id 0 (the header) or an id past the row count throws; the map pairs each column id with the
// value at the same index.
Object[] _r = (Object[]) _rows.Get((int) _id - 1);
for (int i = 0; i < _visiblecolumns.getSize(); i++) _m.Put(((_b4xtablecolumn) _visiblecolumns.Get(i)).Id, _r[i]);
return _m;
}
public String _clear() throws Exception{
// Columns are removed too, so AddColumn must be called again before the next SetData; the null
// check lets Clear run before the view is built.
_visiblecolumns.Clear();
_visiblerowids.Clear();
_rows = new List();
_rows.Initialize();
if (_lines != null) _lines.removeAllViews();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
return BA.SubDelegator.SubNotFound;
}
}
