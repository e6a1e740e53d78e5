// Stand-in for the PDF viewer library's page-change listener, which no registry here serves.
package p0;

public interface d_2 {

    void k(int page, int pageCount);
}
