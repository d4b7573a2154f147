package com.hjq.toast;

/**
 *    desc   : 资源 id
 */
public final class R {

    public static final class id {

        public static final int toast_main_text_view_id = 2131363060;

        private id() {
        }
    }

    public static final class style {

        public static final int ToastAnimation = 2131886762;

        private style() {
        }
    }
}
