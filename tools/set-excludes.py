#!/usr/bin/env python3
"""Developer aid: writes target/excluded.txt (from tools/excl.sh) into pom.xml's one <excludes> list."""
import re
p = open('pom.xml').read()
ex = [l.strip().replace('src/main/java/', '') for l in open('target/excluded.txt') if l.startswith('src/main/java/')]
body = '\n'.join('            <exclude>' + e + '</exclude>' for e in ex)
p = re.sub(r'(<excludes>\n).*?(\n?          </excludes>)', lambda m: m.group(1) + body + ('\n' if body else '') + '          </excludes>', p, flags=re.S)
open('pom.xml', 'w').write(p)
print(len(ex), 'excluded')
