/*
 * Builds the navigation request that moves from the search screen to the page screen and carries
 * four arguments under fixed keys. actionToPageFragment is the entry point. The nested class
 * checks each argument for null and stores it in a map. When the navigation library calls
 * getArguments, the map is turned into a Bundle, and getActionId names the graph action to follow.
 * The getters, equals, hashCode and toString all read that same map, so a key renamed in one place
 * must be renamed in all of them and on the receiving screen.
 */
package app.chapter;

import android.os.Bundle;

import com.dalsarix.albeanandtbean.R;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Abstract with only a static factory, so it is never instantiated.
 */
public abstract class SearchFragmentDirections {
    /**
     * Parameters fill the keys chapter, headers, child and data in that order. Any null argument
     * makes the constructor throw IllegalArgumentException.
     */
    public static ActionSearchFragmentToPageFragment actionToPageFragment(String chapter,
            String headers, String[] child, String data) {
        return new ActionSearchFragmentToPageFragment(chapter, headers, child, data);
    }

    public static class ActionSearchFragmentToPageFragment implements NavDirections {
        /**
         * Raw map keyed by argument name. Values are String or String[] and are cast back to those
         * types on every read.
         */
        private final HashMap arguments = new HashMap();

        private ActionSearchFragmentToPageFragment(String chapter, String headers, String[] child,
                String data) {
            // The checks run in parameter order, so the exception names the first null argument.
            // Arguments stored before it are dropped with the unfinished object.
            if (chapter == null) {
                throw new IllegalArgumentException("Argument \"chapter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("chapter", chapter);
            if (headers == null) {
                throw new IllegalArgumentException("Argument \"headers\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("headers", headers);
            if (child == null) {
                throw new IllegalArgumentException("Argument \"child\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("child", child);
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", data);
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Every key is put by the constructor, so each containsKey guard passes. A key left
            // out of the map would simply be left out of the Bundle.
            if (this.arguments.containsKey("chapter")) {
                String chapter = (String) this.arguments.get("chapter");
                __outBundle.putString("chapter", chapter);
            }
            if (this.arguments.containsKey("headers")) {
                String headers = (String) this.arguments.get("headers");
                __outBundle.putString("headers", headers);
            }
            if (this.arguments.containsKey("child")) {
                String[] child = (String[]) this.arguments.get("child");
                // Stored as a string array, so the receiving screen must read this key as an
                // array, not as a single string.
                __outBundle.putStringArray("child", child);
            }
            if (this.arguments.containsKey("data")) {
                String data = (String) this.arguments.get("data");
                __outBundle.putString("data", data);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Ties the request to the search-to-page action in the navigation graph, which decides
            // the destination.
            return R.id.action_searchFragment_to_pageFragment;
        }

        public String getChapter() {
            return (String) this.arguments.get("chapter");
        }

        public String getHeaders() {
            return (String) this.arguments.get("headers");
        }

        public String[] getChild() {
            return (String[]) this.arguments.get("child");
        }

        public String getData() {
            return (String) this.arguments.get("data");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSearchFragmentToPageFragment that = (ActionSearchFragmentToPageFragment) object;
            // For each argument, both objects must agree on whether the key is present and then on
            // its value (two nulls count as equal). The action ids must also match.
            if (this.arguments.containsKey("chapter") != that.arguments.containsKey("chapter")) {
                return false;
            }
            if (getChapter() != null ? !getChapter().equals(that.getChapter()) : that.getChapter() != null) {
                return false;
            }
            if (this.arguments.containsKey("headers") != that.arguments.containsKey("headers")) {
                return false;
            }
            if (getHeaders() != null ? !getHeaders().equals(that.getHeaders()) : that.getHeaders() != null) {
                return false;
            }
            if (this.arguments.containsKey("child") != that.arguments.containsKey("child")) {
                return false;
            }
            if (getChild() != null ? !getChild().equals(that.getChild()) : that.getChild() != null) {
                return false;
            }
            if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the usual 31-multiplier combination, with a null string counting as 0.
            // Arrays.hashCode hashes the child array by its elements.
            result = 31 * result + (getChapter() != null ? getChapter().hashCode() : 0);
            result = 31 * result + (getHeaders() != null ? getHeaders().hashCode() : 0);
            result = 31 * result + Arrays.hashCode(getChild());
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The child array is concatenated directly, so it prints through the array's own
            // toString.
            return "ActionSearchFragmentToPageFragment(actionId=" + getActionId() + "){chapter=" + getChapter() + ", headers=" + getHeaders() + ", child=" + getChild() + ", data=" + getData() + "}";
        }
    }
}
