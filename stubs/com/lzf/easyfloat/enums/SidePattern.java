// Stand-in for EasyFloat (io.github.princekin-f, not served): the side a float snaps to after a
// drag; the stand-in floats are not draggable, so it is only recorded.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    TOP
}
