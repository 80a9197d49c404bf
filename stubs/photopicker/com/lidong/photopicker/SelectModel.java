// Stand-in for the outside photo-picker library com.lidong.photopicker (not served by any registry here).
package com.lidong.photopicker;

/** Whether the picker returns one photo at once (SINGLE) or lets the user check several (MULTI). */
public enum SelectModel {
    SINGLE, MULTI
}
