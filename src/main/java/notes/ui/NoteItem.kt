package notes.ui

/**
 * One row of tnpsc_notes: the note's title (note), its text (desc), the stored image's path under
 * filesDir (imagePath, empty for none) and when it was written.
 */
class NoteItem {
    var id: Int = 0
    var note: String? = null
    var desc: String? = null
    var imagePath: String? = null
    var timestamp: String? = null
}
