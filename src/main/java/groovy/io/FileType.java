package groovy.io;

/**
 * Which entries of a folder a file walk passes on: plain files, folders, or both.
 */
public enum FileType {
    FILES,
    DIRECTORIES,
    ANY
}
