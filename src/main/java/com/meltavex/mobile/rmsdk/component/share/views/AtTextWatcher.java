/*
 * Tracks the search keyword typed into the @ box and removes a mention when the space after its
 * image span is deleted. For each edit, beforeTextChanged saves the old text and clears spanIndex.
 * onTextChanged then notes which span a lone deleted space followed, and updates keyword and
 * cursor for deletions and insertions, reporting each change to the box's listener.
 * afterTextChanged finally removes the noted friend. The three callbacks share keyword, cursor and
 * spanIndex, so they depend on the TextWatcher order of before, on, after.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

/**
 * handle keywords input and deletion when user is typing
 */
final class AtTextWatcher implements TextWatcher {
	final AtEditBox box;
	/**
	 * Index into box.atSpans of the mention to drop once the edit finishes, or -1 when there is
	 * none.
	 */
	private int spanIndex;
	private StringBuffer keyword;
	private CharSequence previousText;
	/**
	 * Text index of the keyword's last character, or -1 when no keyword is open, so the keyword
	 * covers cursor - length + 1 through cursor.
	 */
	private int cursor;
	private boolean restarted;

	AtTextWatcher(final AtEditBox atEditBox) {
		this.box = atEditBox;
		spanIndex = -1;
		keyword = new StringBuffer();
		cursor = -1;
		restarted = false;
	}

	public final void removeKeyword() {
		if (keyword.length() > 0) {
			// The search begins at the keyword's expected start, so an earlier copy of the same
			// text is skipped.
			int indicate = box.getText().toString().indexOf(keyword.toString(),
					cursor - keyword.length() + 1);
			if (indicate >= 0) {
				box.getEditableText().delete(indicate, indicate + keyword.length());
			}
		}
	}

	@Override
	public final void afterTextChanged(final Editable text) {
		box.log("==========after text changed==" + text.toString());
		if (spanIndex != -1) {
			Friend removed = (Friend) box.atFriends.get(spanIndex);
			box.removeFriend(removed);
			if (box.listener != null) {
				box.listener.onFriendSelected(removed);
			}
			spanIndex = -1;
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence text, final int start, final int count,
			final int after) {
		previousText = text.toString();
		spanIndex = -1;
		box.log("===========beforeTextChanged======" + text + " start = " + start + "count "
				+ count);
	}

	@Override
	public final void onTextChanged(final CharSequence text, final int start, final int before,
			final int count) {
		// Deleting exactly one space that sits right after an image span marks that span's friend
		// for removal in afterTextChanged.
		if (before == 1 && count == 0 && previousText.charAt(start) == ' ') {
			Editable eText = box.getEditableText();
			if (start > 1) {
				ImageSpan[] spans = eText.getSpans(start - 1, start - 1, ImageSpan.class);
				if (spans != null && spans.length == 1) {
					spanIndex = box.atSpans.indexOf(spans[0]);
				}
			}

		}
		if (before > 0 && count == 0) {
			box.log("*********" + cursor + " " + keyword.length() + " " + keyword);
			int searchStart = cursor - keyword.length() + 1;
			int end = start + before;

			box.log("@@@@@@@@@@@@ delete start = " + start + " end " + end + " searchstart "
					+ searchStart);

			// A deletion wholly before the keyword only shifts it: cursor 10 with keyword "ab"
			// gives searchStart 9, so deleting 3..5 moves cursor to 8.
			if (end <= searchStart) {
				cursor -= before;
			} else if (keyword.length() == 0) {
				cursor = -1;

				if (box.listener != null) {
					box.listener.onKeywordChanged(null);
				}
			} else if (end <= cursor + 1) {

				cursor -= before;

				// Converts the deleted range to keyword indexes; with searchStart 9, deleting the
				// one character at 10 (end 11) runs delete(1, 2).
				keyword.delete(Math.max(end - searchStart - before, 0), end - searchStart);
				if (box.listener != null) {
					box.listener.onKeywordChanged(keyword.toString());
				}

			}
			box.log("----delete---------" + keyword);

		}
		if (before == 0 && count > 0) {
			CharSequence newInput = text.subSequence(start, start + count);
			box.log("=======add keywords=====" + newInput + ",mCursor" + cursor);
			// An insertion that begins with a space or @ leaves the keyword as it is.
			if (newInput.charAt(0) == ' ' || newInput.charAt(0) == '@') {
				return;
			}
			// new keyword
			if (keyword.length() == 0) {
				box.log("=======CursorIndex = start=====" + start + ",");
				cursor = start;
			} else if (restarted) {
				cursor = start;
				restarted = false;
			} else {
				// Typing anywhere other than right after the keyword deletes the old keyword from
				// the text and starts a new one from this input.
				if (cursor != start - 1) {
					if (cursor > start) {
						cursor += count;
					}
					box.log("=======restartt=====" + start + ",mCur " + cursor + " to search "
							+ keyword);
					box.getEditableText().delete(cursor - keyword.length() + 1, cursor + 1);
					keyword.delete(0, keyword.length());
					restarted = true;
					keyword.append(newInput);

					if (box.listener != null) {
						box.listener.onKeywordChanged(keyword.toString());
					}
					return;
				}

			}
			// update keyword
			keyword.append(newInput);
			cursor = start + count - 1;

			if (box.listener != null) {
				box.listener.onKeywordChanged(keyword.toString());
			}
		}
		box.log("=======onTextChanged==========" + text + " start = " + start + " before "
				+ before + "count " + count + " mC" + cursor);
	}
}
