/*
 * Package-visible sliding menu settings: the menu width as a fraction, and a top offset used when
 * intercepting touches.
 */
package cn.sharesdk.demo.widget;

public class MenuConfig {
    float menuWidthRatio = 0.8f;
    int menuTopOffset;

    int reservedInt1;
    int reservedInt2;
    int reservedInt3;
    int reservedInt4;
    int reservedInt5;
    int reservedInt6;
    int reservedInt7;
    int reservedInt8;
    int reservedInt9;
    int reservedInt10;
}
