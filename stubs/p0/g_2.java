// Stand-in for the PDF viewer library's page-scroll listener, which no registry here serves.
package p0;

public interface g_2 {

    void j(int page, float positionOffset, float pixels);
}
