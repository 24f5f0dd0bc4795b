// Stand-in for the shortcut-compat library's ShortcutInfoCompatV2 (not served by Maven Central), written
// from ShortCutUtils: androidx's ShortcutInfoCompat plus the library's options, which ShortcutCore acts on.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.IconCompat;

public class ShortcutInfoCompatV2 {
    public ShortcutInfoCompat info;
    public boolean autoCreateWithSameName;
    public boolean updateIfExist;

    public static class Builder {
        private final ShortcutInfoCompat.Builder builder;
        private final ShortcutInfoCompatV2 shortcut = new ShortcutInfoCompatV2();
        private boolean iconShapeWithLauncher;
        private Drawable icon;

        public Builder(Context context, String id) {
            builder = new ShortcutInfoCompat.Builder(context, id);
        }

        public Builder setShortLabel(CharSequence label) {
            builder.setShortLabel(label);
            return this;
        }

        /** With true the icon goes over as an adaptive bitmap, which the launcher masks to its own shape. */
        public Builder iconShapeWithLauncher(boolean shape) {
            iconShapeWithLauncher = shape;
            return this;
        }

        /** With false nothing is added while a shortcut with the same label is pinned. */
        public Builder autoCreateWithSameName(boolean create) {
            shortcut.autoCreateWithSameName = create;
            return this;
        }

        /** With true a shortcut pinned under the same id is updated instead of requested again. */
        public Builder updateIfExist(boolean update) {
            shortcut.updateIfExist = update;
            return this;
        }

        public Builder setIcon(Drawable drawable) {
            icon = drawable;
            return this;
        }

        public Builder setIntent(Intent intent) {
            builder.setIntent(intent);
            return this;
        }

        public ShortcutInfoCompatV2 build() {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                    Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            builder.setIcon(iconShapeWithLauncher ? IconCompat.createWithAdaptiveBitmap(bitmap) : IconCompat.createWithBitmap(bitmap));
            shortcut.info = builder.build();
            return shortcut;
        }
    }
}
