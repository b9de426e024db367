/*
 * Formats post text with a taller gap between paragraphs, and builds sample post and reply data
 * for the community detail and reply lists. setParagraphSpacing marks each line break with an
 * extra character and covers that character with a thin image span whose height sets the gap.
 * initDetailTest calls generateTestData and generateReplyTestData and flattens their results into
 * an ordered list of rows. Each row carries an itemViewType that picks its layout. initRepliesTest
 * builds a separate reply list whose first row is a header. All members sit in the companion
 * object and keep no state, so each call returns fresh objects.
 */
package com.tencent.qie.tv.community.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.bean.CommunityDetailBean
import com.tencent.qie.tv.community.bean.CommunityReplyBean
import com.tencent.tv.qie.room.common.bean.ImgCommonBean

import kotlin.random.Random

class CommunityDetailUtils {
    companion object{
        /**
         * 设置段落间距
         */
        fun setParagraphSpacing (context: Context, view: TextView, content: String, defaultSpace: Int, modifySpace: Int) {
            // Text with no line break needs no gap, so it is set as it is, and no span or drawable
            // is created.
            if (!content.contains("\n")) {
                view.text = content
                return
            }
            // Each break gains a trailing carriage return, which becomes the character the image
            // span replaces; the newline stays, so the paragraph still breaks. For "a\nb" this
            // gives "a\n\rb", with the marker at index 1.
            val like = content.replace("\n", "\n\r")
            // 段落集
            val paragraphList = ArrayList<Int>()
            // The first match is stored before the loop, and it is never -1 here because content
            // has a newline. Each later search starts two characters past the last hit, which
            // skips the two-character marker just found.
            var beginPosition = like.indexOf("\n\r")
            paragraphList.add(beginPosition)
            while (beginPosition != -1) {
                beginPosition = like.indexOf("\n\r", beginPosition + 2)
                if (beginPosition != -1) {
                    paragraphList.add(beginPosition)
                }
            }
            // 行高
            val lineHeight: Float = view.lineHeight.toFloat()
            val spannableString = SpannableString(like)
            // The drawable gets width 1 and a computed height, so the line holding it grows to the
            // wanted gap when it replaces the carriage return. Heights are in pixels, and
            // modifySpace and defaultSpace are scaled by density.
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.shape_community_detail_text_space)
            val density = context.resources.displayMetrics.density
            // With lineHeight 60, modifySpace 10, defaultSpace 20 and density 2: (60 − 10·2)/1.2 =
            // 33.3, plus (20 − 10)·2 = 20, gives 53.3, which truncates to 53 pixels.
            drawable?.setBounds(0, 0, 1, ((lineHeight - modifySpace * density) / 1.2 + ((defaultSpace - modifySpace)) * density).toInt())
            // Every span shares one drawable, so all gaps get the same height. Index it+1 is the
            // carriage return added after each newline, and the span covers exactly that one
            // character.
            paragraphList.forEach() {
                spannableString.setSpan(ImageSpan(drawable!!), it + 1, it + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            view.text = spannableString
        }

        /**
         * 测试数据
         */
        fun initDetailTest(type: Int = 1): ArrayList<CommunityDetailBean> {
            // Rows are added in a fixed order: title (1), author (2), one per paragraph (3), one
            // per image (4), actions (5), divider (6), then one per reply (7) or a single
            // empty-reply row (8).
            val communityBean = generateTestData(type)
            val replies = generateReplyTestData()
            val datas = ArrayList<CommunityDetailBean>()

            // 主贴信息
            val titleBean = CommunityDetailBean().apply {
                title = communityBean.title
                itemViewType = 1
            }
            datas.add(titleBean)

            val accountBean = CommunityDetailBean().apply {
                userId =communityBean.userId
                nickname = communityBean.nickname
                publishTime = communityBean.publishTime
                this.type = communityBean.type
                isAnchor = communityBean.isAnchor
                itemViewType = 2
            }
            datas.add(accountBean)

            // 文本分段显示
            val splitTexts = communityBean.content.split("\n")

            // Each piece between newlines becomes its own row, so the sample content with two
            // breaks gives three text rows. An empty piece, such as one from a trailing newline,
            // would still add a blank row.
            splitTexts.forEach {
                val textBean = CommunityDetailBean().apply {
                    textContent = it
                    itemViewType = 3
                }
                datas.add(textBean)
            }

            // Only type 1 gets images from generateTestData, so type 2 yields no image rows. Type
            // 1 gives 2+3+8+2+21 = 36 rows, and type 2 gives 28.
            if (communityBean.images != null) {
                for (i in 0 until communityBean.images.size) {
                    val imageBean = CommunityDetailBean().apply {
                        imageInfo = communityBean.images[i]
                        itemViewType = 4
                    }
                    datas.add(imageBean)
                }
            }

            val operateBean = CommunityDetailBean().apply {
                isOwner =communityBean.isOwner
                isAdmin = communityBean.isAdmin
                likeCount = communityBean.likeCount
                replyCount = communityBean.replyCount
                isLiked = communityBean.isLiked
                itemViewType = 5
            }
            datas.add(operateBean)

            val dividerBean = CommunityDetailBean().apply {
                itemViewType = 6
            }
            datas.add(dividerBean)

            // generateReplyTestData always returns 21 replies, so this branch is not taken when
            // the list comes from that method.
            if (replies.isEmpty()) {
                val noReplyBean = CommunityDetailBean().apply {
                    itemViewType = 8
                }
                datas.add(noReplyBean)
            } else {
                for (i in 0 until  replies.size) {
                    val bean = CommunityDetailBean().apply {
                        // Each reply row also holds the post author's userId next to the reply
                        // itself; the first generated reply shares that id.
                        userId = communityBean.userId
                        replyBean = replies[i]
                        itemViewType = 7
                    }
                    datas.add(bean)
                }
            }

            return datas
        }

        /**
         * 生成帖子测试数据
         */
        fun generateTestData(type: Int): CommunityDetailBean {
            // The fields are fixed sample values, and only type comes from the argument. Type also
            // decides below what gets attached: images for type 1, a video for type 2, and neither
            // for any other value.
            val detailBean = CommunityDetailBean().apply {
                title = "C罗号召人们不喝可乐喝白水引发了不小的风波有人专门挖了他的黑历史现他过去"
                userId = "7441915"
                nickname = "手播9"
                publishTime = 1626677763L
                this.type = type
                likeCount = 666
                replyCount = 9999
                isLiked = 1
                isAdmin = 0
                recommend = 1
                isOwner = 1
                isAnchor = 1
                content = "葡萄牙足球巨星C罗在本周一欧洲杯匈葡一役的赛前发布会上，拒绝与可口可乐“同框”，一度导致可口可乐股价急跌，市值蒸发近40亿美元。而如今，这一事件的余波似乎仍在发酵，更多球星效仿起了足坛偶像C罗" +
                        "的举动梅开二度的意大利中场球员洛卡特利\n就在北京时间今日凌晨，意大利队在欧洲杯小组赛A组第二轮的比赛中，以3比0大胜瑞士队。此役发挥出色、梅开二度的意大利中场球员洛卡特利被评选为全场最佳球员，并出席了赛后发布会\n" +
                        "葡萄牙足球巨星C罗在本周一欧洲杯匈葡一役的赛前发布会上，拒绝与可口可乐“同框”，一度导致可口可乐股价急跌，市值蒸发近40亿美元。而如今，这一事件的余波似乎仍在发酵，更多球星效仿起了足坛偶像C罗。"
            }
            val images = ArrayList<ImgCommonBean>()
            images.add(ImgCommonBean().apply {
                width = "345"
                height = "194"
                this.type = "img"
                imgurl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F2c.zol-img.com.cn%2Fproduct%2F124_500x2000%2F748%2FceZOdKgDAFsq2.jpg&refer=http%3A%2F%2F2c.zol-img.com.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1628843988&t=88b02e1dc3537c61d8b9944540deb823"
            })
            images.add(ImgCommonBean().apply {
                width = "345"
                height = "194"
                this.type = "img"
                imgurl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fup.enterdesk.com%2Fedpic_360_360%2Fbb%2F37%2Ff5%2Fbb37f583e8da88aed385306a07361c2a.jpg&refer=http%3A%2F%2Fup.enterdesk.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1628844027&t=5f9d9fcb6c33cfb769b09fa6515ab346"
            })
            images.add(ImgCommonBean().apply {
                width = "345"
                height = "194"
                this.type = "img"
                imgurl = "https://img2.baidu.com/it/u=3566088443,3713209594&fm=26&fmt=auto&gp=0.jpg"
            })
            images.add(ImgCommonBean().apply {
                width = "345"
                height = "194"
                this.type = "img"
                imgurl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fdmimg.5054399.com%2Fallimg%2FNARUTOpicture%2Fguijiao%2F001.jpg&refer=http%3A%2F%2Fdmimg.5054399.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1628844047&t=47a363dee671e71280a45e59bd78c1fd"
            })
            images.add(ImgCommonBean().apply {
                width = "345"
                height = "194"
                this.type = "gif"
                imgurl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20180106%2F41cffa2741e0484c967e7cee7712edfa.gif&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1628844083&t=5c943b30e1dcc4fed3d649237e18e364"
            })
            images.add(ImgCommonBean().apply {
                width = "345"
                height = "194"
                this.type = "gif"
                imgurl = "http://img.huofar.com/data/jiankangrenwu/shizi.gif"
            })
            images.add(ImgCommonBean().apply {
                width = "345"
                height = "194"
                this.type = "gif"
                imgurl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fq_70%2Cc_zoom%2Cw_640%2Fimages%2F20190105%2F7b2a418575d348b0a52384d3fd76227d.gif&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1628850515&t=5d2936e47beae6b454feef90da781034"
            })
            images.add(ImgCommonBean().apply {
                width = "345"
                height = "194"
                this.type = "gif"
                imgurl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2F45fad97da4637b560ab0be8db1c99325a9fc7f99200c83-pPgZw7_fw658&refer=http%3A%2F%2Fhbimg.b0.upaiyun.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1628850342&t=4196960526f56a454e2a0ba109b4446b"
            })
            if (type == 1) {
                detailBean.images = images
            }
            val videoInfo = CommunityDetailBean.VideoInfoBean().apply {
                // nextInt(100) gives 0..99, and % 4 maps it evenly onto 0..3, 25 values each. The
                // value 3 falls to the else branch.
                val num = Random.nextInt(100) % 4
                when (num) {
                    1 -> {
                        this.imgUrl = "https://edu-image.nosdn.127.net/28366092478EA0797FC434E06A612DDD.jpg"
                        this.streamUrl = "https://vod.bunediy.com/20210501/mL02M2tO/index.m3u8"
                        this.playTime = "02:07:33"
                    }
                    2 -> {
                        this.imgUrl = "https://p.pstatp.com/origin/pgc-image/c07270dd9f4f46fea798cbb3721b661c"
                        this.streamUrl = "https://vod.bunediy.com/20210709/J4Ja9qwI/index.m3u8"
                        this.playTime = "02:13:45"
                    }
                    0 -> {
                        this.imgUrl = "https://edu-image.nosdn.127.net/B65C74107688242C7241C3874FC09C3A.jpg"
                        this.streamUrl = "https://vod.bunediy.com/20210317/Qew3sCrl/index.m3u8"
                        this.playTime = "01:37:04"
                    }
                    else -> {
                        this.imgUrl = "https://p26.toutiaoimg.com/origin/pgc-image/6166a749a58143c6993c59e3478567eb.jpg"
                        this.streamUrl = "https://vod4.buycar5.cn/20210610/z4tM3fug/index.m3u8"
                        this.playTime = "50:19"
                    }
                }
                // The video id is the same for all four choices.
                this.videoId = 10086
            }
            // The video is built on every call but kept only for type 2.
            if (type == 2) {
                detailBean.videoInfo = videoInfo
            }
            return detailBean
        }

        /**
         * 生成回复测试数据
         */
        fun generateReplyTestData(): ArrayList<CommunityReplyBean> {
            val list = ArrayList<CommunityReplyBean>()

            for (i in 0 until 21) {
                val bean = CommunityReplyBean().apply {
                    // Index 0 gets the same user id as the post from generateTestData, which makes
                    // the first reply the author's.
                    if (i == 0) {
                        userId = "7441915"
                    }
                    // Only indices 0 to 5 get a reply count; the rest keep the bean's default.
                    if (i<= 5){
                        replyCount = 999
                    }
                    nickname = "手播9"
                    userId = if (i == 0) "7441915" else "7441914"
                    // Even indices are liked with 66 likes and odd ones are unliked with 99, so
                    // the rows alternate.
                    isLiked = if (i % 2 == 0) 1 else 0
                    likeCount = if (i % 2 == 0) 66 else 99
                    publishTime = 1626677763L
                    content = "就是这么优秀的评论"
                }

                // A new quote object is built for each reply, so changing one reply's quote leaves
                // the others unchanged.
                val quoteBean = CommunityReplyBean.QuoteBean().apply {
                    content = "看什么,没见过帅哥啊"
                    nickname = "叫我靓仔就好了"
                    tid = 123
                    type = 3
                }

                bean.quote = quoteBean
                list.add(bean)
            }

            return list
        }

        /**
         * Builds the reply page list: a header row (itemViewType 1) that holds the total count,
         * then 21 reply rows (itemViewType 2), 22 rows in all.
         */
        fun initRepliesTest(): ArrayList<CommunityReplyBean> {

            val list = ArrayList<CommunityReplyBean>()
            val headerBean = CommunityReplyBean().apply {
                replyCount = 999
                itemViewType = 1
            }
            list.add(headerBean)
            for (i in 0 until 21) {
                val bean = CommunityReplyBean().apply {
                    // Only the first reply is flagged isOwner, and every reply shares the same
                    // user id.
                    if (i == 0){
                        isOwner = 1
                    }
                    replyCount = 999
                    nickname = "手播9"
                    userId = "7441914"
                    isLiked = if (i % 2 == 0) 1 else 0
                    likeCount = if (i % 2 == 0) 66 else 99
                    publishTime = 1625896345L
                    content = "就是这么优秀的评论"
                }
                val quoteBean = CommunityReplyBean.QuoteBean().apply {
                    content = "看什么,没见过帅哥啊"
                    nickname = "叫我靓仔就好了"
                    tid = 123
                    type = 3
                }
                bean.quote = quoteBean
                // The row type is set after apply and before the row is added, so every row from
                // the loop is type 2, distinct from the header.
                bean.itemViewType = 2
                list.add(bean)
            }
            return list
        }
    }
}
