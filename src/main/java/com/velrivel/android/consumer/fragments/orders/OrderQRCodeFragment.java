/*
 * Shows an order's code as text and as a barcode image. newInstance packs the order, the register
 * flag and the format name into the arguments. onCreateView reads them back, gets the text from
 * code and the format from format, encodes the text with zxing's MultiFormatWriter, and turns the
 * resulting BitMatrix into pixels through bitmap. If encoding fails, the text still shows and the
 * image stays empty.
 */
package com.velrivel.android.consumer.fragments.orders;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Locale;

/**
 * The code the register scans to recall an order. For the register (forRegister) it carries the
 * register's own order number, other_attributes.ncr_order_id, when the order has one, else the
 * order id. qrCodeType names the zxing format (e.g. QR_CODE, PDF_417, CODE_128); empty or unknown
 * gives a QR code.
 */
public class OrderQRCodeFragment extends Fragment {

    /**
     * Barcode width in pixels; square formats also use it as height, and the others get 200.
     */
    private static final int SIZE = 600;

    public static Fragment newInstance(Order order, boolean forRegister, String qrCodeType) {
        OrderQRCodeFragment fragment = new OrderQRCodeFragment();
        Bundle args = new Bundle();
        args.putParcelable("order", order);
        args.putBoolean("for_register", forRegister);
        args.putString("qr_code_type", qrCodeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_qr_code, container, false);
        // Throws IllegalStateException when the fragment has no arguments, so the fragment must be
        // created through newInstance.
        Order order = requireArguments().getParcelable("order");
        String code = code(order, requireArguments().getBoolean("for_register"));
        ((TextView) root.findViewById(R.id.qr_text)).setText(code);
        ImageView image = root.findViewById(R.id.qr_image);
        image.setContentDescription(code);
        BarcodeFormat format = format(requireArguments().getString("qr_code_type"));
        try {
            // Only QR_CODE, DATA_MATRIX and AZTEC are drawn square (600 x 600); every other
            // format, PDF_417 included, gets 600 x 200.
            int height = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX
                    || format == BarcodeFormat.AZTEC ? SIZE : SIZE / 3;
            // The catch covers formats the writer cannot produce and contents a format rejects,
            // such as empty text.
            image.setImageBitmap(bitmap(new MultiFormatWriter().encode(code, format, SIZE, height)));
        } catch (WriterException | IllegalArgumentException e) {
            Log.w("OrderQRCodeFragment", "cannot draw " + format + " for " + code + ": " + e.getMessage());
        }
        return root;
    }

    static String code(Order order, boolean forRegister) {
        if (order == null) return "";
        // A key holding JSON null is skipped, since getAsString on it would throw; a number such
        // as 123 comes back as "123".
        if (forRegister && order.getOther_attributes() != null && order.getOther_attributes().has("ncr_order_id")
                && !order.getOther_attributes().get("ncr_order_id").isJsonNull()) {
            return order.getOther_attributes().get("ncr_order_id").getAsString();
        }
        return order.getId() == null ? "" : order.getId();
    }

    static BarcodeFormat format(String qrCodeType) {
        if (!DataHelper.isNullOrEmpty(qrCodeType)) {
            try {
                // Locale.ROOT keeps the case mapping the same on every device locale, so " pdf_417
                // " gives PDF_417; an unknown name such as "code128" throws and ends in QR_CODE.
                return BarcodeFormat.valueOf(qrCodeType.trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException ignored) {
                // an unknown name falls back to a QR code
            }
        }
        return BarcodeFormat.QR_CODE;
    }

    private static Bitmap bitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: pixel (x, y) sits at y * width + x, matching the
                // stride given to setPixels; set modules are black and the rest white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
