/*
 * Turns a small Markdown subset into a styled AnnotatedString and renders it in a Compose Text
 * that reports taps on links. markdownToAnnotatedString runs every shared regex over the whole
 * input and sorts the hits by start offset. It then walks them once, copying the gaps as plain
 * text and skipping any hit that begins inside text already emitted. List items get a second pass
 * through parseInlineMarkdown, so bold, italic, links and code inside them are styled. Links carry
 * a "URL" string annotation, which MarkdownText finds from the tapped character offset using the
 * last TextLayoutResult that Text reported.
 */
package app.countdown2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.colorpalette.ColorPalette

// --------------------------------------------------------------------------------------
// MarkdownText: Funcion principal, reutilizable, con parametros compatibles con Text normal
// + callback personalizado para links (onTextLayout(String))
// --------------------------------------------------------------------------------------
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    onTextLayout: (String) -> Unit = { link -> }
) {
    // Parsed again on every recomposition, since the result is not remembered; the same instance
    // keys pointerInput below.
    val annotatedString = markdownToAnnotatedString(text)
    // Holds the latest layout from Text's onTextLayout; taps before the first layout find null and
    // do nothing.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Lets the long-lived tap detector call the newest callback without restarting the gesture
    // coroutine when only the lambda changes.
    val currentOnTextLayout = rememberUpdatedState(onTextLayout)
    Text(
        text = annotatedString,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        modifier = modifier.pointerInput(annotatedString) {
            // Because pointerInput is keyed on annotatedString, this detector restarts whenever
            // the parsed text differs, so the offsets it reads always match the string being
            // searched.
            detectTapGestures { pos ->
                textLayoutResult.value?.let { layoutResult ->
                    val offset = layoutResult.getOffsetForPosition(pos)
                    // A zero-width range at the tapped offset returns every annotation covering
                    // that character; only the "URL" tag written by the LINK branches is used.
                    annotatedString.getStringAnnotations(start = offset, end = offset)
                        .firstOrNull { it.tag == "URL" }
                        ?.let {
                            // The callback receives the link target string (the annotation item),
                            // not a layout result.
                            currentOnTextLayout.value(it.item)
                        }
                }
            }
        },
        onTextLayout = { layoutResult -> textLayoutResult.value = layoutResult },
        style = style
    )
}

/**
 * Very tall preview canvas so the long sample can be seen without scrolling in the preview pane.
 */
@Preview(device = "spec:width=1080px,height=15340px,dpi=440")
@Composable
fun MarkdownPreview() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        elevation = 1.dp
    ) {
        // Raw string, so each `\n` inside it is a backslash followed by n;
        // markdownToAnnotatedString turns those pairs into real line breaks, which the "Ejemplo"
        // paragraph exercises.
        val markdown = """# Welcome to Northmart!

***Lorem Ipsum*** is simply dummy text of the **printing** and **typesetting industry**. Lorem Ipsum has been the industry's standard dummy text ever since the **1500s**, when an unknown printer took a galley of type and scrambled it to make a type specimen book. *It has survived not only five centuries, but also the leap into electronic typesetting, remaining essentially unchanged*. It was popularised in the 1960s with the release of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software like Aldus PageMaker including versions of Lorem Ipsum


# Title

The standard chunk of Lorem Ipsum used since the 1500s is reproduced below for those interested. Sections 1.10.32 and 1.10.33 from "de Finibus Bonorum et Malorum" by Cicero are also reproduced in their exact original form, accompanied by English versions from **the 1914 translation by H. Rackham**.

## Subtitle

Lorem Ipsum is simply dummy text of the printing and **typesetting industry**. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.

# List

Synchronization is one of the biggest features of StackEdit. It enables you to synchronize any file in your workspace with other files stored in your **Google Drive**, your **Dropbox** and your **GitHub** accounts. This allows you to keep writing on other devices, collaborate with people you share the file with, integrate easily into your workflow... The synchronization mechanism takes place every minute in the background, downloading, merging, and uploading file modifications.

There are two types of synchronization and they can complement each other:

- Markdown: publish the Markdown text on a website that can interpret it (**GitHub** for instance),
- HTML: publish the file converted to *HTML* via a **Handlebars** template (on a blog for example).

# Links

If you would like to purchase any of our products, simply **visit our website** at [Northmart](https://www.northmart.example/).

# Ejemplo con saltos de línea

Me gusta comprar en Northmart con\n\ndescuentos que valen\nla pena\n\n\nsino no

# CODE BLOCK

> We have a wide range of products.""".trimIndent()

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Only text is passed, so taps on the sample link go to the default no-op callback.
            MarkdownText(
                text = markdown
            )
        }
    }
}

// Regex compartidos
private val linkRegex = Regex("\\[(.*?)\\]\\((.*?)\\)")
/**
 * Non-greedy and without DOTALL, so a bold span must open and close on the same line; "**a** and
 * **b**" gives two matches, not one.
 */
private val boldRegex = Regex("\\*\\*(.*?)\\*\\*")
/**
 * Must be collected before boldRegex: on "***x***" both match at offset 0, bold as "**" + "*x" +
 * "**", and the sort keeps insertion order on ties, so the bold-italic token wins.
 */
private val boldItalicRegex = Regex("\\*\\*\\*(.*?)\\*\\*\\*")
/**
 * Also matches each "**" pair as an empty italic (e.g. "**a**" yields empty hits at 0 and 3); bold
 * is collected first and consumes those offsets, so the empty hits are skipped.
 */
private val italicRegex = Regex("\\*(.*?)\\*")
/**
 * `[\s\S]` lets the fence body span lines, unlike the other patterns, whose `.` stops at a line
 * break.
 */
private val codeBlockRegex = Regex("```([\\s\\S]*?)```")
private val inlineCodeRegex = Regex("`(.*?)`")
/**
 * Group 1 is one or two hashes, which later picks the font size; the match stops before the line's
 * newline, so that newline is copied later as plain text.
 */
private val headingRegex = Regex("^(#{1,2})\\s*(.*)", RegexOption.MULTILINE)
/**
 * Matches the item text only, not its trailing newline; the LIST branch appends its own "\n" and
 * the original newline is then copied as plain text.
 */
private val listRegex = Regex("^- (.*)", RegexOption.MULTILINE)
/**
 * Requires at least one whitespace character after '>', so ">quote" with no space is left as plain
 * text.
 */
private val blockquoteRegex = Regex("^>\\s+(.*)", RegexOption.MULTILINE)

/**
 * Tokens are handled strictly left to right; a token that starts inside an earlier one is dropped
 * whole, so inline markers inside a heading or blockquote line are appended as written rather than
 * styled.
 */
fun markdownToAnnotatedString(markdown: String): AnnotatedString {
    // Converts literal backslash-n pairs into real newlines before matching, so the multiline
    // anchors in headingRegex, listRegex and blockquoteRegex see them as line starts.
    val mdWithNewlines = markdown.replace("\\n", "\n")
    val builder = AnnotatedString.Builder()

    // Collect all matches for block and inline with type to handle them in order
    val allMatches = mutableListOf<MarkdownToken>()

    // The order of these calls decides ties: sortBy is stable, so when two tokens start at the
    // same offset the one collected earlier is emitted and the other is skipped.
    collectMatches(mdWithNewlines, allMatches, listRegex, MarkdownTokenType.LIST, 1)
    collectMatches(mdWithNewlines, allMatches, linkRegex, MarkdownTokenType.LINK, 2)
    collectMatches(mdWithNewlines, allMatches, boldItalicRegex, MarkdownTokenType.BOLD_AND_ITALIC, 1)
    collectMatches(mdWithNewlines, allMatches, boldRegex, MarkdownTokenType.BOLD, 1)
    collectMatches(mdWithNewlines, allMatches, italicRegex, MarkdownTokenType.ITALIC, 1)
    collectMatches(mdWithNewlines, allMatches, headingRegex, MarkdownTokenType.HEADING, 2)
    collectMatches(mdWithNewlines, allMatches, codeBlockRegex, MarkdownTokenType.CODE_BLOCK, 1)
    collectMatches(mdWithNewlines, allMatches, blockquoteRegex, MarkdownTokenType.BLOCKQUOTE, 1)
    collectMatches(mdWithNewlines, allMatches, inlineCodeRegex, MarkdownTokenType.INLINE_CODE, 1)

    // Sort matches by start index
    allMatches.sortBy { it.start }

    // Index into mdWithNewlines of the first source character not yet appended.
    var currentIndex = 0

    for (token in allMatches) {
        // Skip tokens that overlap text already consumed
        if (token.start < currentIndex) continue

        // Append text between last index and this token
        currentIndex = appendPlainUntil(currentIndex, builder, mdWithNewlines, token.start)

        // Handle token according to type
        when (token.type) {
            MarkdownTokenType.CODE_BLOCK -> {
                // Only fenced blocks are trimmed, so the newlines right after the opening fence
                // and before the closing one are removed.
                val content = token.groups[0].trim()
                val start = builder.length
                builder.append(content)
                builder.addStyle(
                    SpanStyle(
                        fontFamily = FontFamily.Monospace,
                        fontSize = 16.sp,
                        background = Color(0xFFEFEFEF),
                        color = Color(0xFF333333)
                    ), start, builder.length
                )
            }
            MarkdownTokenType.INLINE_CODE -> {
                val content = token.groups[0]
                val start = builder.length
                builder.append(content)
                builder.addStyle(
                    SpanStyle(
                        fontFamily = FontFamily.Monospace,
                        fontSize = 14.sp,
                        background = Color.LightGray
                    ), start, builder.length
                )
            }
            MarkdownTokenType.LINK -> {
                // Link tokens are collected with two groups, so groups holds exactly the visible
                // text and the target.
                val (text, url) = token.groups
                val start = builder.length
                builder.append(text)
                builder.addStyle(
                    SpanStyle(
                        color = ColorPalette.blue,
                        textDecoration = TextDecoration.Underline,
                        fontWeight = FontWeight.Medium
                    ), start, builder.length
                )
                // The "URL" tag is what MarkdownText's tap handler looks up; the range covers only
                // the visible link text.
                builder.addStringAnnotation("URL", url, start, builder.length)
            }
            MarkdownTokenType.BOLD -> {
                val content = token.groups[0]
                val start = builder.length
                builder.append(content)
                builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, builder.length)
            }
            MarkdownTokenType.ITALIC -> {
                val content = token.groups[0]
                val start = builder.length
                builder.append(content)
                builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, builder.length)
            }
            MarkdownTokenType.BOLD_AND_ITALIC -> {
                val content = token.groups[0]
                val start = builder.length
                builder.append(content)
                builder.addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                    start, builder.length
                )
            }
            MarkdownTokenType.HEADING -> {
                // Group 1 is the run of hashes, so its length is 1 or 2: "# A" gets 26.sp and "##
                // A" gets 22.sp.
                val level = token.groups[0].length
                val content = token.groups[1]
                val start = builder.length
                builder.append(content)
                builder.addStyle(
                    SpanStyle(
                        fontSize = if (level == 1) 26.sp else 22.sp,
                        fontWeight = FontWeight.Bold,
                        color = ColorPalette.heading
                    ), start, builder.length
                )
            }
            // The whole item line is one token, so the bold, link and italic tokens inside it are
            // skipped by the overlap check and parseInlineMarkdown styles the item text instead.
            MarkdownTokenType.LIST -> {
                val content = token.groups[0]
                builder.append("• ")
                builder.append(parseInlineMarkdown(content))
                builder.append("\n")
            }
            MarkdownTokenType.BLOCKQUOTE -> {
                val content = token.groups[0]
                val start = builder.length
                builder.append(content)
                builder.addStyle(
                    SpanStyle(
                        fontStyle = FontStyle.Italic,
                        background = Color(0xFFE0E0E0)
                    ), start, builder.length
                )
                // The blockquote match ends before the line break, so this newline is added in
                // front of whatever text follows.
                builder.append("\n")
            }
        }
        // Token ends are exclusive, so the next plain copy starts right after the closing marker.
        currentIndex = token.end
    }

    // Append remaining unmatched text, if any
    currentIndex = appendPlainUntil(currentIndex, builder, mdWithNewlines, mdWithNewlines.length)

    // Text after the last token was appended just above, so the result covers the whole input
    // apart from the consumed markers.
    return builder.toAnnotatedString()
}

// Utility to collect regex matches and annotate tokens
private fun collectMatches(
    md: String,
    allMatches: MutableList<MarkdownToken>,
    regex: Regex,
    type: MarkdownTokenType,
    groupsCount: Int
) {
    // Every match becomes a token whose end is exclusive (range.last + 1); absent capture groups
    // are stored as "", so groups always has groupsCount entries.
    regex.findAll(md).forEach { result ->
        val groups = MutableList(groupsCount) { idx -> result.groups[idx + 1]?.value ?: "" }
        allMatches.add(
            MarkdownToken(
                type = type,
                start = result.range.first,
                end = result.range.last + 1,
                groups = groups
            )
        )
    }
}

// Utility to append plain text between indexes
private fun appendPlainUntil(
    currentIndex: Int,
    builder: AnnotatedString.Builder,
    md: String,
    tokenStart: Int
): Int {
    // When the index has already reached or passed tokenStart nothing is appended and the index
    // comes back unchanged, which also covers the empty-gap case.
    if (currentIndex < tokenStart) {
        val plain = md.substring(currentIndex, tokenStart)
        builder.append(plain)
        return tokenStart
    }
    return currentIndex
}

// Parses inline markdown: links, bold, italic and inline code
fun parseInlineMarkdown(text: String): AnnotatedString {
    // Repeats the backslash-n conversion, so the function behaves the same when called directly or
    // with text already converted by markdownToAnnotatedString.
    val mdWithNewlines = text.replace("\\n", "\n")
    var currentIndex = 0
    val builder = AnnotatedString.Builder()

    // url is set only for LINK tokens; inline code is tagged CODE_BLOCK here and styled like
    // INLINE_CODE in the block parser.
    data class InlineToken(val type: MarkdownTokenType, val start: Int, val end: Int, val content: String, val url: String? = null)

    val allMatches = mutableListOf<InlineToken>()

    // Only inline tokens
    linkRegex.findAll(mdWithNewlines).forEach { result ->
        allMatches.add(
            InlineToken(
                type = MarkdownTokenType.LINK,
                start = result.range.first,
                end = result.range.last + 1,
                content = result.groups[1]?.value ?: "",
                url = result.groups[2]?.value
            )
        )
    }
    boldRegex.findAll(mdWithNewlines).forEach { result ->
        allMatches.add(
            InlineToken(
                type = MarkdownTokenType.BOLD,
                start = result.range.first,
                end = result.range.last + 1,
                content = result.groups[1]?.value ?: ""
            )
        )
    }
    // An italic hit is kept only if the span from one character before it to one after it contains
    // no "**": in "**b**" the empty hit at 0 gives the window "**b" and is dropped, while in "x
    // *a* y" the window " *a* " keeps it.
    italicRegex.findAll(mdWithNewlines).forEach { result ->
        val start = maxOf(0, result.range.first - 1)
        val end = minOf(mdWithNewlines.length, result.range.last + 2)
        val matchText = mdWithNewlines.substring(start, end)
        if (!matchText.contains("**")) {
            allMatches.add(
                InlineToken(
                    type = MarkdownTokenType.ITALIC,
                    start = result.range.first,
                    end = result.range.last + 1,
                    content = result.groups[1]?.value ?: ""
                )
            )
        }
    }
    inlineCodeRegex.findAll(mdWithNewlines).forEach { result ->
        allMatches.add(
            InlineToken(
                type = MarkdownTokenType.CODE_BLOCK,
                start = result.range.first,
                end = result.range.last + 1,
                content = result.groups[1]?.value ?: ""
            )
        )
    }

    // Stable sort: on equal starts the collection order (link, bold, italic, code) decides which
    // token survives the filter below.
    allMatches.sortBy { it.start }

    // Filtrar los tokens para eliminar solapamientos
    val filteredMatches = mutableListOf<InlineToken>()
    // Greedy left-to-right pass: a token is kept only if it begins at or after the end of the last
    // kept one, so nested or crossing markup keeps only the earliest token.
    var lastEnd = 0
    for (token in allMatches) {
        if (token.start >= lastEnd) {
            filteredMatches.add(token)
            lastEnd = token.end
        }
    }

    // Copies the plain gap, then the token's inner text without its markers, then styles exactly
    // the appended range.
    for (token in filteredMatches) {
        if (currentIndex < token.start) {
            builder.append(mdWithNewlines.substring(currentIndex, token.start))
        }
        val start = builder.length
        builder.append(token.content)

        when (token.type) {
            MarkdownTokenType.CODE_BLOCK -> builder.addStyle(
                style = SpanStyle(
                    fontFamily = FontFamily.Monospace,
                    fontSize = 14.sp,
                    background = Color.LightGray
                ),
                start = start,
                end = builder.length
            )
            MarkdownTokenType.LINK -> {
                builder.addStyle(
                    style = SpanStyle(
                        color = Color.Blue,
                        textDecoration = TextDecoration.Underline
                    ),
                    start = start, end = builder.length
                )
                // Guarded because url is nullable in InlineToken, although every LINK token here
                // is built with group 2.
                token.url?.let { url ->
                    builder.addStringAnnotation("URL", url, start, builder.length)
                }
            }
            MarkdownTokenType.BOLD -> builder.addStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
                start = start, end = builder.length
            )
            MarkdownTokenType.ITALIC -> builder.addStyle(
                style = SpanStyle(fontStyle = FontStyle.Italic),
                start = start, end = builder.length
            )
            else -> builder.addStyle(
                style = SpanStyle(fontWeight = FontWeight.Normal),
                start = start, end = builder.length
            )
        }
        currentIndex = token.end
    }
    // Appends whatever follows the last kept token, or the whole text when there were no tokens.
    if (currentIndex < mdWithNewlines.length) {
        builder.append(mdWithNewlines.substring(currentIndex))
    }
    return builder.toAnnotatedString()
}
