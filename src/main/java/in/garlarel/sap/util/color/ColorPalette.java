package in.garlarel.sap.util.color;

public class ColorPalette {

    /** The colours the refresh spinner cycles through. */
    public static int[] getSchemeColors() {
        return new int[]{0xFF1565C0, 0xFF2E7D32, 0xFFEF6C00};
    }
}
