/*
 * Holds a release label and a path; both are set only by the constructor, since the setters are
 * private.
 */
package COM.pribefen.cdsdoc;

class HierarchyDescriptor {

    private String path_;
    private String release_;

    public String path() {
	return path_;
    }

    private void path(String path) {
	path_ = path;
    }

    public String release() {
	return release_;
    }

    private void release(String release) {
	release_ = release;
    }

    public HierarchyDescriptor(String release, String path) {
	release(release);
	path(path);
    }
}
