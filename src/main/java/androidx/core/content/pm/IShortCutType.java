/*
 * Holds the long shortcut type codes, such as 2001 or 4001, that ShortCutUtils uses as an intent
 * extra and as the shortcut id.
 */
package androidx.core.content.pm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IShortCutType
{
    //拓路H5
    long T_TALUO_H5 = 2001;

    //试玩H5页面
    long T_START_H5 = 2002;

    //资讯H5页面
    long T_NEWS_H5 = 2004;

    //atgame页面
    long T_ATGAME_H5 = 2005;

    //tapjoy offwall
    long T_TAPJOY_OFFWALL = 4001;
}
