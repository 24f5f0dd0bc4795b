// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served): the popup animations, in the
// order the project's animators (popup.animator.*) switch on: scale+alpha from the centre and the
// four corners (0-4), translate+alpha from left, right, top, bottom (5-8), translate from left,
// right, top, bottom (9-12), scroll from left, left-top, top, right-top, right, right-bottom,
// bottom, left-bottom (13-20), none. The stand-in popups themselves do not animate.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, ScaleAlphaFromLeftTop, ScaleAlphaFromRightTop, ScaleAlphaFromLeftBottom, ScaleAlphaFromRightBottom,
    TranslateAlphaFromLeft, TranslateAlphaFromRight, TranslateAlphaFromTop, TranslateAlphaFromBottom,
    TranslateFromLeft, TranslateFromRight, TranslateFromTop, TranslateFromBottom,
    ScrollAlphaFromLeft, ScrollAlphaFromLeftTop, ScrollAlphaFromTop, ScrollAlphaFromRightTop,
    ScrollAlphaFromRight, ScrollAlphaFromRightBottom, ScrollAlphaFromBottom, ScrollAlphaFromLeftBottom,
    NoAnimation
}
