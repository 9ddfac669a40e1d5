/**
 * Holds a single static build identification string for the indexer.
 */
class VersionIdent {
    static String version = "cdsdocIndexer cdsdocIndexer02.00-s005 10/02/02 09:10 build-host.example";
}
