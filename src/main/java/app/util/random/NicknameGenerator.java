/*
 * Produces random display nicknames and avatar addresses from fixed tables. randomNickname mostly
 * returns a whole entry from titles. Otherwise it joins one entry each from prefixes, middles and
 * suffixes, with one slot forced to index 0. randomAvatarUrl fills a numeric id into a fixed
 * address template. Each call builds a fresh Random, so no state is shared between calls.
 */
package app.util.random;

import java.util.Random;

public class NicknameGenerator {

    /**
     * Index 0 is the empty string, so picking 0 drops the prefix; the combining branch relies on
     * this to leave a part out.
     */
    private static final String[] prefixes = new String[]{"", "\u9664", "\u674e", "\u82e5\u66e6", "\u5c0f", "\u5927", "\u738b", "\u5929",
            "\u84dd", "acq", "cat", "123", "\u957f", "\u50a8", "\u767d", "\u7ea2", "cc", "q", "wx", "\u840c", "King",
            "\u4f50\u624b", "\u7136", "\u7231", "\u5c11\u5e74", "\u6b23", "Play", "\u68a6", "\u788e"};

    /**
     * Also starts with the empty string. Several entries appear twice, so those are drawn twice as
     * often as entries that appear once.
     */
    private static final String[] middles = new String[]{"", "\u5929", "kk", "\u7c73", "\u55b5", "\u5929\u624d", "\u5b89", "\u4e2d",
            "\u8272", "xx", "\u60e0", "\u5b50\u624d", "\u6728\u6728", "\u8109\u8109", "\u7075124", "\u5929", "\u624d",
            "\u513f", "\u5973", "\u4e00\u5e74\u7ea7", "\u5f52\u6765", "\u5b89", "\u4e2d", "\u8272", "xx", "\u60e0",
            "\u5b50\u624d", "\u6728\u6728", "\u8109\u8109", "\u7075124"};

    /**
     * Index 0 is empty, like in the other part tables, so a forced index of 0 removes the suffix.
     */
    private static final String[] suffixes = new String[]{"", "\u547c\u547c", "\u513f", "\u96f7", "\u7c73", "abc", "oo", "\u5b9d\u5b9d",
            "\u7238\u7238", "\u5988\u5988", "\u5b9d\u5988", "\u9752\u6da9", "\u841d\u8389", "\u5730\u4e3b",
            "\u624d\u5b50", "\u79c0\u79c0", "\u5f69", "\u4e0d\u8d25"};

    /**
     * Used whole by the five-in-six branch. One entry is empty, so that branch can return an empty
     * nickname.
     */
    private static final String[] titles = new String[]{"\u840c\u5fc3\u521d\u52a8", "\u5348\u540e\u6175\u61d2\u7684\u732b",
            "\ufe4e\u5692\u5692", "\u3064\u5982\u82b1\u822c\u7ec6\u788e\u6d41\u5e74", "\u82ef\u561a\u5355\u8493\u3075",
            "\u6d45\u5c0f\u4e9a", "\u8870\u5c0f\u5b50", "\u8f6f\u8f6f\u840c\u840c",
            "\u5e7c\u7a1a\u56ed\u65b0\u7ae5\u978b", "\u7ae5\u5e74\u65e0\u6687",
            "\u8349\u8393\u5473\u7684\u5de7\u514b\u529b", "\u514e\u8033\u7537\u795e", "\u82b1\u00b0 \u96ea",
            "\u841d\u8389\u7684\u6536\u7eb3\u76d2", "\u732a\u732a\u4fa0", "GG Bond",
            "\u6e38\u307a\u4e50\u308c\u56ed\u3064", "\u6843\u5b50\u548c\u963f\u72f8", "\u5c1b\u61d2\u7537",
            "\u4e03\u5c81\u841d\u8389\u55b5", "\u5c0f\u7ea2\u592a\u9633", "\u6a59\u5b50\u7126\u7cd6",
            "\u72c2\u5954\u7684\u8717\u725b", "\u60f3\u5403\u53ef\u7231\u718a\u7684\u7af9", "\u7389\u5154",
            "\u4e3b\u03bb\u3001\u65f3", "\u7231\u54ed\u7684\u5973\u5b69", "\u683c\u683c\u5deb\u7684\u6bd4\u5df4\u535c",
            "\u6e29\u5ba4\u7684\u82b1\u6735", "\u5927\u513f\u7ae5", "\u4e91\u6735\u7684\u5473\u9053",
            " Mu\u2032\u5934\u4eba", "\u8138\u7ea2\u6d3e\u3064", "\u5c0f\u9738\u738b", "BOYS",
            "\u5168\u5e7c\u513f\u56ed\u6700\u53ef\u7231", "\u73ed\u73ed",
            "\u4e0d\u7231\u5403\u841d\u535c\u5f97\u5154\u5b50", "\u6015\u9ed1\u7684\u5b69\u5b50", "\u723d\u6b6a\u6b6a",
            "\u65e0\u7720\u5154", "\u7c89\u7d05\u8c79\u8ff7", "QQ\u5c0f\u5b69\u7f51\u540d", "\u70b9\u70b9\u5708",
            "\u5bb6\u4f4f\u9b54\u4ed9\u5821", "\u8ff7\u4f60\u4ed9", "\u998b\u5976\u5154", "\u5c0f\u738b\u5b50",
            "\u840c\u97f3", "\u51ef\u8482\u732b", "\u306e\u8774\u8776\u7ed3", "\u5c12\u7700\u54ae",
            "\u7231\u5403\u4e94\u4ec1\u6708\u997c", "\u54c6\u5566A\u68a6", "\u9b54\u6cd5\u53e3\u888b",
            "\u8499\u9762\u8d85\u4eba", "\u559c\u6b22\u4e0b\u8bfe\u94c3\u7684\u5b69\u7eb8\u7c89\u4e2a",
            "\u6c57\u5b9d\u5b9d", "\u88c5\u4e56\u5356\u840c\u4e36", "\u91ce\u751f\u8d85\u4eba",
            "\u9000\u5f79\u5c0f\u5b66\u751f", "\u82ad\u8298\u96f6\u98df\u5c4b", "\u5e1d\u7ea7\u6492\u5a07\u738b",
            "\u5c0f\u5fc3\u5fc3\u7ed9\u4f60", "\u5154\u7259\u6218\u58eb", "\u5143\u6c14\u571f\u8c46\u55b5",
            "\u8138\u7ea2\u6d3e", "\u840c\u9762\u9e7f", "\u55b5\u545c\u7684\u5c0f\u8033\u6735",
            "\u4e00\u8eab\u53ef\u7231", "\u8bfa\u8d1d\u5c14\u53ef\u7231\u5956", "\u5c0f\u6c61\u5973",
            "\u6bd5\u50b9\u6211\u624d4\u5c81\u5440", "\u6771\u65b9\u53ef\u7231\u03b4", "\u653e\u5f00\u90a3\u840co",
            "\u5c0f\u53ef\u7231\u7684\u8bd7", "\u8ff7\u9014\u5c0f\u4e66\u7ae5", "\u6d77\u7dbf\u5317\u9f3b",
            "\u539f\u5473\u54c6\u5566", "\u561f\u561f\u718a\u7231\u7b11\u5b9d\u8c9d",
            "\u50bb\u5b69\u5b50\u7684\u7231\u60c5", "\u5b9d\u5b9d", "\u866b\u5150\u98de",
            "kimi\u5531\u6b4c\u597d\u597d\u542c", "\u840c\u4e3b\u6bbf\u4e0b", "\u683c\u6d1b\u7c73",
            "\u5c0f\u9ed1\u732b\u9047\u4e0a\u4e86\u7f8e\u4eba\u9c7c", "\u5c0f\u5c0f\u54d2",
            "\u5c0f\u6642\u4faf\u7684\u8a18\u61b6", "\u552f\u7231\u2014\u2014\u58ee\u58ee",
            "\u5c0f\u53ef\u7231\u7684\u6625\u5929", "\u75de\u5b50\u5473\u4e56\u4e56", "\u8537\u8587\u82b1\u306e",
            "\u732b\u5c0f\u4e5d", "\u9e7f\u7ae5\u8c23", "\u4e09\u4e09\u5c81", "Crazy", "\u6cb9\u70b8\u76ae\u5361\u4e18",
            "\u840c\u5154\u6696\u5fc3\u7cd6", "\u6076\u7ae5Z", "\u4e16\u7ed8",
            "\u6211\u90a3\u4e48\u597d\u4e00\u59d1\u51c9", "\u4f0f\u4f0f", "\u963f\u515c\u515c", "\u5927\u9017\u6bd4",
            "__\u7504\u77ac\u748e\u30eb", "\u5927\u718a\u7684\u4f84\u5973", "\u4e56\u4e56\u516c\u4e3b", "",
            "\u6076\u5fc3\u840c\u7684\u91d1\u9c7c\u8349", "\u8fc7\u5206", "\u522b\u52a8",
            "\u6b64\u7528\u6237\u5f88\u53ef\u7231"};

    public static String randomNickname() {
        // The default Random constructor gives each instance a different seed, so rapid repeated
        // calls still vary.
        Random random = new Random();
        // Uniform over 0 to 5. Only 1 takes the combining branch, so about 17 percent of names are
        // combined.
        int roll = random.nextInt(6);

        // one time in six: combine parts, leaving one of the three parts empty
        if (roll == 1) {
            // Chooses which slot to blank: 0 for prefix, 1 for middle, 2 for suffix. For example,
            // index 1 yields prefixes[p] + "" + suffixes[s].
            int index = random.nextInt(3) % 3;
            // The other picks can still be 0, so more than one part may end up empty.
            int prefixIndex = index == 0 ? 0 : random.nextInt(prefixes.length);
            int middleIndex = index == 1 ? 0 : random.nextInt(middles.length);
            int suffixIndex = index == 2 ? 0 : random.nextInt(suffixes.length);

            // If the forced slot and both random picks all land on index 0, the result is the
            // empty string.
            return prefixes[prefixIndex] + middles[middleIndex] + suffixes[suffixIndex];
        } else {
            // Every title has the same chance, and nothing prevents the same title on consecutive
            // calls.
            int titleIndex = random.nextInt(titles.length);
            return titles[titleIndex];
        }
    }

    public static String randomAvatarUrl() {
        // Ids range from 0 to 999 inclusive. %d inserts them without padding, so 7 stays "7".
        int index = new Random().nextInt(1000);
        return String.format("https://i.picsum.photos/id/%d/100/100.jpg", index);
    }
}
