package com.xy.merchant.album;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.merchant.AppTest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;

/** What the album screens' tests share: the pictures they take and pick, and the grids. */
public abstract class AlbumTest extends AppTest {

    @Before
    public void picturesAllowed() {
        allowPictures();
    }

    /** A small plain picture, which the app uploads as it is. */
    static Bitmap plain(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The grid's tile at the adapter position, once the grid holds that many tiles. */
    static View tile(RecyclerView grid, int count, int position) {
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count
                && grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
