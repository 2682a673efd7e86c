/*
 * Keeps one process-wide Room database for the book content, opened from a bundled asset file.
 * Callers go through Companion.getDatabase. On first use it creates the instance under a lock and
 * stores it in INSTANCE. getBookDao on that instance then gives data access.
 */
package com.dalsarix.albeanandtbean.data;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.BookDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BookDataBase extends RoomDatabase {

    /**
     * volatile, so a database published through setInstance is seen fully built by other threads.
     */
    private static volatile BookDataBase INSTANCE;
    public static final BookDataBase.Companion Companion = new BookDataBase.Companion(null);

    public static final BookDataBase getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(BookDataBase instance) {
        BookDataBase.INSTANCE = instance;
    }

    public abstract BookDao getBookDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BookDataBase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            BookDataBase instance;
            // Locking on the companion makes the check and the creation one atomic step, so
            // concurrent first calls build only one database.
            synchronized (this) {
                instance = BookDataBase.getInstance();
                if (instance == null) {
                    Log.i("wordsDta", "create data");
                    // The application context is used, so the singleton does not keep the caller's
                    // activity alive.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    instance = (BookDataBase) Room.databaseBuilder(applicationContext,
                            BookDataBase.class,
                            "albeanandtbean"
                    )
                            .createFromAsset("albeanandtbean.db")
                            .build();
                    BookDataBase.setInstance(instance);
                }
            }
            return instance;
        }

        private Companion() {
        }
    }
}
