package groovy.util.regex;

/**
 * Groups of text enclosed by balanced open and close delimiters; holds the options of
 * {@code StringGroovyMethods.findBalancedGroups}.
 */
public final class BalancedGroup {

    private BalancedGroup() {
    }

    /**
     * Options of a balanced group search: whether each group keeps its delimiters, and whether
     * groups nested inside another group are returned too.
     */
    public static final class MatchOptions {
        private final boolean includeDelimiters;
        private final boolean includeNested;

        /** The defaults: groups without their delimiters, nested groups included. */
        public MatchOptions() {
            this(false, true);
        }

        public MatchOptions(boolean includeDelimiters, boolean includeNested) {
            this.includeDelimiters = includeDelimiters;
            this.includeNested = includeNested;
        }

        public boolean isIncludeDelimiters() {
            return includeDelimiters;
        }

        public boolean isIncludeNested() {
            return includeNested;
        }
    }
}
