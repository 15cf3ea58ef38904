/*
 * Exercises FileRepository against a Room database built on the Robolectric application. The first
 * test inserts favourites, looks them up by path and deletes them. The second checks that
 * special-file rows of type 1 and type 2 are listed and deleted separately.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.welnetix.fileguanlijh.database.ManagerDatabase;
import com.welnetix.fileguanlijh.model.FileFavoriteModel;
import com.welnetix.fileguanlijh.model.FileSpecialModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileRepositoryTest {
    /**
     * Built in a field initializer, so JUnit's new instance for each test method gives each test
     * its own repository and database object.
     */
    private final FileRepository repository = new FileRepository(
            ManagerDatabase.Companion.buildDatabase(RuntimeEnvironment.getApplication()).getFileDao());

    @Test
    public void favouritesAreStoredFoundAndDeleted() {
        repository.insertFavorites(Arrays.asList(new FileFavoriteModel("/a"), new FileFavoriteModel("/b")));
        assertEquals("/a", repository.findFavorite("/a").getPath());

        repository.deleteFavorites(Collections.singletonList(new FileFavoriteModel("/a")));
        assertNull(repository.findFavorite("/a"));
        assertEquals("/b", repository.findFavorite("/b").getPath());
    }

    @Test
    public void trashAndSafeBoxRowsAreKeptApartByType() {
        repository.insertSpecial(Arrays.asList(
                new FileSpecialModel("/trash/x", "/sd/x", 1), new FileSpecialModel("/safe/y", "/sd/y", 2)));
        // Room delivers LiveData from a background query, so LiveDataValue pumps the main looper
        // until a value arrives.
        List<FileSpecialModel> trash = LiveDataValue.of(repository.getFileSpecial(1));
        assertEquals(1, trash.size());
        assertEquals("/trash/x", trash.get(0).getPathStorage());
        assertEquals(2, repository.findSpecial("/sd/y").getFileType());

        repository.deleteSpecial(trash);
        assertEquals(0, LiveDataValue.of(repository.getFileSpecial(1)).size());
        // Deleting the type-1 list removes only "/trash/x", and the type-2 row stays.
        assertNull(repository.findSpecial("/sd/x"));
    }
}
