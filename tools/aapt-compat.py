"""Rewrites an unpacked AAR's res/ in place into the forms that Debian's aapt (version 1) reads.

The libraries are built by aapt2, which takes forms that aapt 1 refuses: <id name=".."/> in values,
<macro> definitions with @macro/ references, a styleable naming the same attribute twice or giving a
framework attribute a format, a fraction written as <dimen>, and a layout naming an @id/ before the view that declares it.
Run by tools/prepare-android on its copy under target/aar, never on the project's own res/.
"""
import pathlib, re, sys

res = pathlib.Path(sys.argv[1])
files = list(res.rglob('*.xml'))
texts = {f: f.read_text(encoding='utf-8') for f in files}

macros = {}
for text in texts.values():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value.strip()

def expand(text):
    for _ in range(10):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text

def unique_attrs(match):
    seen, out = set(), []
    for line in match.group(0).split('\n'):
        m = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if m and m.group(1) in seen:
            continue
        if m:
            seen.add(m.group(1))
        out.append(line)
    return '\n'.join(out)

for f, text in texts.items():
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    new = expand(new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', unique_attrs, new, flags=re.S)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    if f.parent.name.split('-')[0] != 'values':
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        f.write_text(new, encoding='utf-8')
