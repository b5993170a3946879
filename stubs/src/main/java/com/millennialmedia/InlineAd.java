// Stand-in for the host ad SDK's InlineAd: the inline ad kind that adapters are registered under.
package com.millennialmedia;

public class InlineAd {
}
