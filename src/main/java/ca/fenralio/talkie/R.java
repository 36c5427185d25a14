package ca.fenralio.talkie;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_launcher_background = 0x7f040006;
        public static int ic_launcher_foreground = 0x7f040007;
        public static int ic_launcher_mono = 0x7f040008;
        public static int ic_stat_leaf = 0x7f040009;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f080000;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f090001;
        public static int maple_leaf_path = 0x7f090009;
        private string() {}
    }

    public static final class style {
        public static int Theme_Talkie = 0x7f0a0005;
        private style() {}
    }
}
