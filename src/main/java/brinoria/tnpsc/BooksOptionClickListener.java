/*
 * Dialog button handler that stores its fixed int option as a decimal string in
 * Questions1_books.selectedOption and passes that same string to selectOption. For example, option
 * 3 becomes "3".
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class BooksOptionClickListener implements DialogInterface.OnClickListener {
    public final Questions1_books books;
    public final int option;
    public BooksOptionClickListener(Questions1_books books, int option) {
        this.books = books;
        this.option = option;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The assignment runs first, so selectOption already sees the new selectedOption. The
        // clicked button index is ignored.
        books.selectOption(books.selectedOption = String.valueOf(option));
    }
}
