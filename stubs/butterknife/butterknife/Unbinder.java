// Stand-in for butterknife.Unbinder (ButterKnife runtime): what a binding returns, to clear the bound
// fields and listeners again.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
