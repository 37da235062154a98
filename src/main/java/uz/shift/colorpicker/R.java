package uz.shift.colorpicker;

public final class R {

    public static final class attr {
        public static final int colors = 2130968735;
        public static final int orientation = 2130969040;
        public static final int selectedColorIndex = 2130969093;

        private attr() {
        }
    }

    public static final class id {
        public static final int horizontal = 2131296458;
        public static final int vertical = 2131296788;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] LineColorPicker = {2130968735, 2130969040, 2130969093};
        public static final int LineColorPicker_colors = 0;
        public static final int LineColorPicker_orientation = 1;
        public static final int LineColorPicker_selectedColorIndex = 2;

        private styleable() {
        }
    }

    private R() {
    }
}
