/*
 * Robolectric tests of the notes screens under a plain Application, which reads and writes the
 * notes_db store through NotesDatabaseHelper. The form helper fills the add/edit screen and taps
 * save. The other tests then inspect the list on the notes home, the edit and delete actions of
 * the row menu, validation, and the life of a note's image file. Tests that count notes assume the
 * store starts empty.
 */
package notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import notes.ui.DeleteImageListener;
import notes.ui.NoteItem;
import notes.ui.NotesDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import brinoria.tnpsc.R;

/** The notes screens over the notes_db store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotesTest {

    /**
     * Returns the form after save so callers can test isFinishing: true means the note was
     * accepted, false means it was refused.
     */
    private static ActivityNotesAddEdit form(Intent intent, String title, String desc) {
        ActivityNotesAddEdit form = Robolectric.buildActivity(ActivityNotesAddEdit.class, intent).setup().get();
        form.binding.editTitle.setText(title);
        form.binding.editNote.setText(desc);
        form.binding.saveNote.performClick();
        return form;
    }

    private static Intent purpose(String purpose) {
        // The "purpose" extra tells the form whether it is adding ("add") or editing ("edit").
        return new Intent(RuntimeEnvironment.getApplication(), ActivityNotesAddEdit.class).putExtra("purpose", purpose);
    }

    @Test
    public void writtenNoteIsListedAndOpens() {
        ActivityNotesAddEdit form = form(purpose("add"), "Polity", "Article 21 protects life");
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        ActivityNotesHome home = Robolectric.buildActivity(ActivityNotesHome.class).setup().get();
        RecyclerView list = home.findViewById(R.id.notes_list);
        // A RecyclerView creates its rows only after measure and layout. Without these two calls,
        // getChildAt(0) would find no row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Polity", ((TextView) row.findViewById(R.id.notes_title)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.notes_empty).getVisibility());

        // The row click starts the viewer. Its intent is built into the activity so the test can
        // check the text the viewer shows.
        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        ActivityNotesView view = Robolectric.buildActivity(ActivityNotesView.class, opened).setup().get();
        assertEquals("Article 21 protects life", ((TextView) view.findViewById(R.id.notes_view_desc)).getText().toString());
    }

    @Test
    public void editAndDeleteFromTheMenuChangeTheStore() {
        // The helper opens the same store the activities use, so rows inserted here appear on the
        // home.
        NotesDatabaseHelper db = new NotesDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertNote("Old title", "old text", "");
        ActivityNotesHome home = Robolectric.buildActivity(ActivityNotesHome.class).setup().get();

        // Position 0 is the only note. RoboMenuItem carries the edit action's id as if the menu
        // entry had been tapped.
        new notes.ui.NoteMenuItemListener(home.adapter, 0).onMenuItemClick(
                new org.robolectric.fakes.RoboMenuItem(R.id.action_edit));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("edit", edit.getStringExtra("purpose"));
        ActivityNotesAddEdit editor = form(edit, "New title", "new text");
        // After an edit, the result reports "update" rather than an add.
        assertEquals("update", shadowOf(editor).getResultIntent().getStringExtra("purpose"));
        List<NoteItem> notes = db.getAllNotes();
        assertEquals(1, notes.size());
        // getNote returns the saved title.
        assertEquals("New title", notes.get(0).getNote());

        // The adapter is reloaded so that position 0 holds the edited note before it is deleted.
        home.loadNotes();
        new notes.ui.NoteMenuItemListener(home.adapter, 0).onMenuItemClick(
                new org.robolectric.fakes.RoboMenuItem(R.id.action_delete));
        assertTrue(db.getAllNotes().isEmpty());
        // Once the last note is gone, the empty-state view is shown again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.notes_empty).getVisibility());
    }

    @Test
    public void aNoteNeedsATitleAndATextOrAnImage() {
        // A title of only a space is refused like a missing one, and a title without text or an
        // image is refused too.
        ActivityNotesAddEdit untitled = form(purpose("add"), " ", "some text");
        ActivityNotesAddEdit empty = form(purpose("add"), "Title only", "");
        assertFalse(untitled.isFinishing());
        assertFalse(empty.isFinishing());
        // Neither refused attempt wrote a row.
        assertTrue(new NotesDatabaseHelper(empty).getAllNotes().isEmpty());
    }

    /** Gallery in the form's image dialog, answered with the file as the picked image. */
    private static void pickImage(ActivityNotesAddEdit form, File picked) {
        // The flow is: open the image dialog, choose gallery, then answer the gallery request with
        // the file's URI as if it had been picked.
        form.binding.pickImage.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.notes_gallery).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
    }

    @Test
    public void anEditLeftUnsavedKeepsTheNotesImage() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // An empty file is enough for the picked image.
        new FileOutputStream(picked).close();
        ActivityNotesAddEdit add = Robolectric.buildActivity(ActivityNotesAddEdit.class, purpose("add")).setup().get();
        add.binding.editTitle.setText("Map");
        pickImage(add, picked);
        add.binding.saveNote.performClick();
        // The stored image path is relative to the files directory and starts with a slash, so it
        // is appended to getFilesDir().
        File saved = new File(add.getFilesDir() + new NotesDatabaseHelper(add).getAllNotes().get(0).getImagePath());
        assertTrue(saved.exists());

        ActivityNotesHome home = Robolectric.buildActivity(ActivityNotesHome.class).setup().get();
        new notes.ui.NoteMenuItemListener(home.adapter, 0).onMenuItemClick(
                new org.robolectric.fakes.RoboMenuItem(R.id.action_edit));
        ActivityNotesAddEdit edit = Robolectric.buildActivity(ActivityNotesAddEdit.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Thread.sleep(2);
        pickImage(edit, picked);
        // Leaving the edit without saving must not remove the image the saved note still points
        // to.
        edit.binding.backButton.performClick();
        assertTrue(saved.exists());
    }

    @Test
    public void removingTheImageDeletesItsFile() throws Exception {
        ActivityNotesAddEdit form = Robolectric.buildActivity(ActivityNotesAddEdit.class, purpose("add")).setup().get();
        File image = new File(form.getFilesDir(), "note_1.jpg");
        new FileOutputStream(image).close();
        // The path follows the stored form, a slash and the name relative to the files directory,
        // matching the file written above.
        form.setImagePath("/note_1.jpg");

        // The listener is called directly, as the dialog's confirm button would call it.
        new DeleteImageListener(form).onClick(null, 0);
        // Idling the main looper runs any work the listener posted before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(image.exists());
        assertEquals("", form.getImagePath());
        // Removing the image clears the path and hides its container.
        assertEquals(View.GONE, form.binding.imageContainer.getVisibility());
    }
}
