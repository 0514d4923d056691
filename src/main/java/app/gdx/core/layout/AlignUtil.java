/*
 * Two stateless lookups; each switch knows only its own axis's directions, so a vertical direction
 * gives horizontal centre and a horizontal one gives vertical centre.
 */
package app.gdx.core.layout;

/**
 * 把 TV 方向（101 左、102 右、103 上、104 下，其余为无方向）换成实体上的对齐重力：
 * 指向左边时水平对齐左边缘（3），指向右边时右边缘（5），否则水平居中（1）；
 * 指向上边时垂直对齐上边缘（48），指向下边时下边缘（80），否则垂直居中（16）。
 */
public final class AlignUtil {

    private AlignUtil() {
    }

    public static int horizontal(int direction) {
        switch (direction) {
        case 101:
            return 3;
        case 102:
            return 5;
        default:
            // Any other code, including the vertical 103 and 104, ends here.
            return 1;
        }
    }

    public static int vertical(int direction) {
        switch (direction) {
        case 103:
            return 48;
        case 104:
            return 80;
        default:
            return 16;
        }
    }
}
