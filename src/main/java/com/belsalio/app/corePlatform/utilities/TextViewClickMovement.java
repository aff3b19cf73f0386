/*
 * Hands taps on a TextView's text to the listener. onTouchEvent acts only on the finger lift: it
 * maps the touch point to a character offset and reads the first clickable span there. It then
 * passes that span's text, minus any tel: or mailto: prefix, with the kind that linkTypeOf derives
 * from the unstripped text.
 */
package com.belsalio.app.corePlatform.utilities;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that hands taps on a TextView's text to a listener, with the tapped link and
 * its kind (phone, e-mail, web) instead of opening the link itself. A tap outside any link
 * reports NONE with an empty text.
 */
public class TextViewClickMovement extends LinkMovementMethod {

    public enum LinkType {
        PHONE, WEB_URL, EMAIL_ADDRESS, NONE
    }

    public interface OnTextViewClickMovementListener {
        void onLinkClicked(String linkText, LinkType type);
    }

    private final OnTextViewClickMovementListener listener;

    public TextViewClickMovement(OnTextViewClickMovementListener listener, Context context) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Every action other than the lift goes to LinkMovementMethod unchanged.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Subtracting the padding and adding the scroll turns view coordinates into text-layout
        // coordinates, which the Layout line and offset lookups expect.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // Stays empty when there is no layout yet or no span at the offset; linkTypeOf then gives
        // NONE.
        String linkText = "";
        if (layout != null) {
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
                // A URLSpan gives its URL; any other clickable span gives the characters it
                // covers.
                linkText = spans[0] instanceof URLSpan
                        ? ((URLSpan) spans[0]).getURL()
                        : buffer.subSequence(buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0])).toString();
            }
        }
        // The kind is found before stripping, so tel:+123 is PHONE while the listener gets +123.
        listener.onLinkClicked(stripScheme(linkText), linkTypeOf(linkText));
        // super is not called for the lift, so the span's own onClick never runs.
        return true;
    }

    private static LinkType linkTypeOf(String link) {
        if (link.isEmpty()) return LinkType.NONE;
        // Checks run in order, so text that also fits a later pattern is still PHONE.
        if (link.startsWith("tel:") || Patterns.PHONE.matcher(link).matches()) return LinkType.PHONE;
        if (link.startsWith("mailto:") || Patterns.EMAIL_ADDRESS.matcher(link).matches()) return LinkType.EMAIL_ADDRESS;
        if (Patterns.WEB_URL.matcher(link).matches() || link.startsWith("http")) return LinkType.WEB_URL;
        return LinkType.NONE;
    }

    private static String stripScheme(String link) {
        // 4 and 7 are the lengths of tel: and mailto:.
        if (link.startsWith("tel:")) return link.substring(4);
        if (link.startsWith("mailto:")) return link.substring(7);
        return link;
    }
}
