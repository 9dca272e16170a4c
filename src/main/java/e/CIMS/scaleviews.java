// Code module: view scaling and placing helpers used by the activities' layouts.
package e.CIMS;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

@SuppressWarnings("deprecation")
public class scaleviews {
public static int _space = 0;
/**
 * Share of the extra width that scaling follows: 0 keeps sizes as they are, 1 follows the screen
 * width fully.
 */
public static double _rate = 0;

public static String _process_globals() throws Exception{
_space = 0;
_rate = 0.5;
return "";
}
public static String _setrate(BA _ba,double _r) throws Exception{
_rate = _r;
return "";
}
// 1 on a 320 dip wide screen; the rate sets how much of the extra width the views follow
public static double _getscalex(BA _ba) throws Exception{
DisplayMetrics _dm = _ba.context.getResources().getDisplayMetrics();
// For example, a 360 dip wide screen with rate 0.5 gives 1 + 0.5 × (1.125 − 1) = 1.0625.
return 1 + _rate * (_dm.widthPixels / _dm.density / 320 - 1);
}
public static float _getdevicephysicalsize(BA _ba) throws Exception{
DisplayMetrics _dm = _ba.context.getResources().getDisplayMetrics();
// Diagonal in inches from the pixel counts and the per-axis dpi; for example, 3 by 4 inches gives
// 5.
return (float) Math.sqrt(Math.pow(_dm.widthPixels / _dm.xdpi, 2) + Math.pow(_dm.heightPixels / _dm.ydpi, 2));
}
public static String _scaleall(BA _ba,ActivityWrapper _act,boolean _firsttime) throws Exception{
double _s = _getscalex(_ba);
ViewGroup _root = _act.getObject();
// Each call multiplies the current values again, so running it twice on one layout scales it
// twice.
for (int i = 0; i < _root.getChildCount(); i++) _scaletree(_root.getChildAt(i), _s);
return "";
}
private static void _scaletree(View _v,double _s) {
_scale(_v, _s);
if (_v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) _v).getChildCount(); i++) _scaletree(((ViewGroup) _v).getChildAt(i), _s);
}
public static String _scaleview(BA _ba,ConcreteViewWrapper _v) throws Exception{
_scale(_v.getObject(), _getscalex(_ba));
return "";
}
// Position, fixed sizes and text size times s
private static void _scale(View _v,double _s) {
ViewGroup.LayoutParams _p = _v.getLayoutParams();
if (_p instanceof AbsoluteLayout.LayoutParams) {
AbsoluteLayout.LayoutParams _a = (AbsoluteLayout.LayoutParams) _p;
_a.x = (int) (_a.x * _s);
_a.y = (int) (_a.y * _s);
// Only positive sizes are scaled, because match_parent and wrap_content are negative markers and
// stay as they are. Positions and sizes are cut to whole pixels.
if (_a.width > 0) _a.width = (int) (_a.width * _s);
if (_a.height > 0) _a.height = (int) (_a.height * _s);
_v.setLayoutParams(_a);
}
// The text size is read and set in pixels, so the factor is applied once whatever unit the size
// was set in.
if (_v instanceof TextView) ((TextView) _v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) _v).getTextSize() * _s));
}
public static String _setleftandright(BA _ba,ConcreteViewWrapper _v,int _xleft,int _xright) throws Exception{
_v.setLeft(_xleft);
// Width is right minus left; for example, 20 and 220 give 200.
_v.setWidth(_xright - _xleft);
return "";
}
public static String _settopandbottom(BA _ba,ConcreteViewWrapper _v,int _ytop,int _ybottom) throws Exception{
_v.setTop(_ytop);
_v.setHeight(_ybottom - _ytop);
return "";
}
public static String _setleftandright2(BA _ba,ConcreteViewWrapper _v,ConcreteViewWrapper _leftview,int _dxl,ConcreteViewWrapper _rightview,int _dxr) throws Exception{
_span(_ba, _v, _leftview, _dxl, _rightview, _dxr, true);
return "";
}
public static String _settopandbottom2(BA _ba,ConcreteViewWrapper _v,ConcreteViewWrapper _topview,int _dyt,ConcreteViewWrapper _bottomview,int _dyb) throws Exception{
_span(_ba, _v, _topview, _dyt, _bottomview, _dyb, false);
return "";
}
public static String _verticalcenter(BA _ba,ConcreteViewWrapper _v) throws Exception{
_center(_ba, _v, null, null, false);
return "";
}
public static String _horizontalcenter(BA _ba,ConcreteViewWrapper _v) throws Exception{
_center(_ba, _v, null, null, true);
return "";
}
public static String _horizontalcenter2(BA _ba,ConcreteViewWrapper _v,ConcreteViewWrapper _leftview,ConcreteViewWrapper _rightview) throws Exception{
_center(_ba, _v, _leftview, _rightview, true);
return "";
}
// v runs from da past a's far edge (or from the parent's start) to db before b's near edge (or the parent's end)
private static void _span(BA _ba,ConcreteViewWrapper _v,ConcreteViewWrapper _a,int _da,ConcreteViewWrapper _b,int _db,boolean _h) {
// For example, if a is at left 10 and 50 wide with da 5, v starts at 65; if b is at left 300 with
// db 5, v ends at 295 and is 230 wide.
int _start = _inside(_v, _a) ? _da : _pos(_a, _h) + _size(_ba, _a.getObject(), _h) + _da;
// When b is an ancestor, the end is the size of v's own parent minus db.
int _end = (_inside(_v, _b) ? _size(_ba, (View) _v.getObject().getParent(), _h) : _pos(_b, _h)) - _db;
if (_h) { _v.setLeft(_start); _v.setWidth(_end - _start); }
else { _v.setTop(_start); _v.setHeight(_end - _start); }
}
// v centred between a and b (inside a when a and b are one view), or in its parent
private static void _center(BA _ba,ConcreteViewWrapper _v,ConcreteViewWrapper _a,ConcreteViewWrapper _b,boolean _h) {
int _start = 0;
int _end = _size(_ba, (View) _v.getObject().getParent(), _h);
if (_a != null && !_inside(_v, _a)) _start = _pos(_a, _h) + (_a.getObject() == _b.getObject() ? 0 : _size(_ba, _a.getObject(), _h));
if (_b != null && !_inside(_v, _b)) _end = _pos(_b, _h) + (_a.getObject() == _b.getObject() ? _size(_ba, _b.getObject(), _h) : 0);
// For example, a parent 400 wide and v 100 wide give 150. With distinct a and b the span runs from
// a's far edge to b's near edge; with one view it covers that view.
int _p = _start + (_end - _start - _size(_ba, _v.getObject(), _h)) / 2;
if (_h) _v.setLeft(_p); else _v.setTop(_p);
}
// True when o is v's parent or further up (the activity's root view)
private static boolean _inside(ConcreteViewWrapper _v,ConcreteViewWrapper _o) {
for (ViewParent _p = _v.getObject().getParent(); _p != null; _p = _p.getParent()) if (_p == _o.getObject()) return true;
return false;
}
private static int _pos(ConcreteViewWrapper _v,boolean _h) {
return _h ? _v.getLeft() : _v.getTop();
}
// A fixed size, else the laid out size, else the activity's size (match_parent before layout)
private static int _size(BA _ba,View _v,boolean _h) {
ViewGroup.LayoutParams _p = _v.getLayoutParams();
int _s = _p == null ? -1 : _h ? _p.width : _p.height;
// Match_parent (-1) and wrap_content (-2) fall through to the laid out size.
if (_s >= 0) return _s;
_s = _h ? _v.getWidth() : _v.getHeight();
if (_s > 0) return _s;
// Before layout getWidth returns 0, so 100%x or 100%y of the activity is used.
return _h ? Common.PerXToCurrent(100, _ba) : Common.PerYToCurrent(100, _ba);
}
}
