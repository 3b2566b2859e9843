package com.zenvavio.netscan;

public final class AppResources {

    private AppResources() {
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 2131099685;
        public static int logo = 2131099686;
        public static int logo_faint = 2131099687;
        public static int network_pattern = 2131099688;

        private drawable() {
        }
    }

    public static final class color {
        public static int icon_bg = 2130968620;
        public static int window_bg = 2130968625;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131558401;
        public static int widget_description = 2131558492;
        public static int widget_name = 2131558493;

        private string() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131427328;

        private mipmap() {
        }
    }

    public static final class xml {
        public static int netscan_widget_info = 2131755008;

        private xml() {
        }
    }

    public static final class style {
        public static int Theme_NetScan = 2131623978;

        private style() {
        }
    }

}
