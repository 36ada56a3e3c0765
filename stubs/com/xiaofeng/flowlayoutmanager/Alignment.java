// Stand-in for flowlayoutmanager (com.xiaofeng.flowlayoutmanager.Alignment), which the registry does
// not serve: the side of each row that items flow from; only the value this project uses.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT
}
