/*
 * Plain holder for a comment's author name and text, bound by CommentAdapter.
 */
package com.android.living.movie.entity;

public class Comment {
    public String name;
    public String content;

    public String getName() {
        return this.name;
    }

    public String getContent() {
        return this.content;
    }
}
