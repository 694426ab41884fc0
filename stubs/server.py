#!/usr/bin/env python3
# Local replacement for the servers the app calls (backend, YouTube search, subtitle site, video pages); answers from stubs/data.
import base64, hashlib, html, io, json, os, re, ssl, struct, sys, threading, zipfile, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, 'data')
BACKEND, YTB, SUBS, VIDEO, DL = ('subserver.example', 'www.googleapis.com', 'subscene.com', 'video.example',
                                 'video-downloads.googleusercontent.com')


def load(name):
    with open(os.path.join(DATA, name), encoding='utf-8') as f:
        return json.load(f)


CONFIG, CAT, YT = load('config.json'), load('catalog.json'), load('youtube.json')
MOVIES = {m['id']: m for m in CAT['movies']}
USERS, RECORDS, LOCK = {}, [], threading.Lock()


def enc(text):
    return base64.b64encode(text.encode('utf-8')).decode('ascii')


def words(text):
    return re.findall(r'[a-z0-9]+', text.lower())


def png(name, w, h):
    rgb = hashlib.md5(name.encode()).digest()[:3]
    raw = zlib.compress((b'\0' + rgb * w) * h)
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', raw) + chunk(b'IEND', b''))


def params(p):
    """'k=v;k=v' -> dict; a piece without '=' belongs to the value before it (free text with ';')."""
    out, last = {}, None
    for piece in p.split(';'):
        if '=' in piece:
            last, v = piece.split('=', 1)
            out[last] = v
        elif last:
            out[last] += ';' + piece
    return out


def iobj(m):
    o = {k: m[k] for k in ('sid', 'id', 't', 'ca', 'co', 'ci', 'y', 'tv', 'tr', 's') if k in m}
    o.update(ce=len(m['e']), te=m.get('te', len(m['e'])),
             st='http://%s/img/%s-s.png' % (BACKEND, m['id']), lt='http://%s/img/%s-l.png' % (BACKEND, m['id']))
    return o


def page_of(items, a):
    n, page = CAT['pageSize'], int(a['page'])
    return [iobj(m) for m in items[page * n:(page + 1) * n]] if page >= 0 else []


def user_of(uid):
    u = USERS.get(uid)
    if not u:
        raise KeyError('unknown user')
    return u


def need(a, *keys):
    for k in keys:
        if not a.get(k):
            raise KeyError('missing field ' + k)


def backend(t, a, uid):
    """One request of the app's backend -> d; KeyError/ValueError become r=0."""
    need(a, 'pk')
    if a['pk'] != CAT['package']:
        raise KeyError('unknown package ' + a['pk'])
    if t == '1':
        return CONFIG
    if t == '3':
        return CAT['categories']
    if t == '6':
        need(a, 'did')
        with LOCK:
            u = next((u for u in USERS.values() if u['did'] == a['did']), None)
            if not u:
                h = hashlib.sha1(a['did'].encode()).hexdigest()
                u = {'uid': 'u' + h[:15], 'qid': h[:6].upper(), 'rs': CAT['newUserViews'], 'did': a['did']}
                USERS[u['uid']] = u
        return {k: u[k] for k in ('uid', 'qid', 'rs')}
    if t == '11':
        need(a, 'amt')
        amt = int(a['amt'])
        with LOCK:
            u = user_of(uid)
            if u['rs'] + amt < 0:
                raise ValueError('Not enough views: %d left' % u['rs'])
            u['rs'] += amt
        return {k: u[k] for k in ('uid', 'qid', 'rs')}
    if t in ('2', '8'):
        need(a, 'k', 'page')
        k = a['k']
        if t == '8':
            items = [m for m in CAT['movies'] if k.lower() in m['t'].lower()]
        elif k == 'moi':
            items = sorted(CAT['movies'], key=lambda m: m['added'], reverse=True)
        elif k == 'home':
            items = [MOVIES[i] for i in CAT['home']]
        elif any(c['i'] == k for c in CAT['categories']):
            items = [m for m in CAT['movies'] if k in m['ci'].split(',')]
        else:
            raise KeyError('unknown category ' + k)
        return page_of(items, a)
    if t in ('4', '5', '7', '9', '10'):
        need(a, 'mid')
        if a['mid'] not in MOVIES:
            raise KeyError('unknown movie ' + a['mid'])
        m = MOVIES[a['mid']]
        if t == '4':
            return {'m': m['m'], 'e': [{'t': c[0], 'i': n + 1, 's': c[1]} for n, c in enumerate(m['e'])]}
        need(a, 'lind')
        lind = int(a['lind'])
        if not 1 <= lind <= len(m['e']):
            raise KeyError('unknown chapter %s of %s' % (a['lind'], m['id']))
        if t == '5':
            page = 'https://%s/watch/%s/%d' % (VIDEO, m['id'], lind)
            l = [{'q': q['q'], 't': q['t'], 'u': enc(page if q['t'] == 'dash' else
                  'http://%s/v/%s/%d/%s.mp4?itag=dv' % (BACKEND, m['id'], lind, q['q']))} for q in CAT['qualities']]
            return {'i': '%s-%d' % (m['id'], lind), 'o': enc(page), 'l': l}
    if t not in ('7', '9', '10', '16'):
        raise KeyError('unknown type ' + t)
    if t == '16':
        need(a, 'cmt')
    with LOCK:
        RECORDS.append(dict(a, t=t, uid=uid))
    sys.stderr.write('recorded %s %s %s\n' % (t, uid, json.dumps(a, ensure_ascii=False)))
    return None


def subtitle_files(slug):
    return sorted(f for f in os.listdir(os.path.join(DATA, 'subs')) if f.startswith(slug + '.'))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def send(self, body, ctype='text/html; charset=utf-8', code=200, extra=()):
        if isinstance(body, str):
            body = body.encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        for k, v in extra:
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)

    def json(self, obj, code=200):
        self.send(json.dumps(obj, ensure_ascii=False), 'application/json; charset=utf-8', code)

    def not_found(self):
        self.send('<html><body>Not found: %s</body></html>' % html.escape(self.path), code=404)

    def route(self, get):
        host = (self.headers.get('Host') or '').split(':')[0].lower()
        url = urlsplit(self.path)
        path, q = unquote(url.path), parse_qs(url.query)
        fn = {BACKEND: self.backend, YTB: self.youtube, SUBS: self.subscene, VIDEO: self.video, DL: self.download}.get(host)
        if fn and fn(path, q, get) is not False:
            return
        self.not_found()

    def do_GET(self):
        self.route(True)

    def do_POST(self):
        self.route(False)

    def backend(self, path, q, get):
        if path == '/get' and not get:
            n = int(self.headers.get('Content-Length') or 0)
            form = {k: v[0] for k, v in parse_qs(self.rfile.read(n).decode('utf-8'), keep_blank_values=True).items()}
            t, uid = form.get('t', '').strip(), form.get('uid', '')
            try:
                if not t:
                    raise KeyError('missing field t')
                a = params(base64.b64decode(form.get('p', '')).decode('utf-8'))
                return self.json({'r': 1, 'm': '', 'd': backend(t, a, uid)})
            except (KeyError, ValueError) as e:
                return self.json({'r': 0, 'm': str(e).strip("'"), 'd': None})
        m = re.fullmatch(r'/img/([\w-]+)\.png', path)
        if m:
            w, h = {'l': (160, 90), 's': (60, 90)}.get(m.group(1)[-1], (32, 18))
            return self.send(png(m.group(1), w, h), 'image/png')
        m = re.fullmatch(r'/page/(\w+)', path)
        if m and os.path.isfile(os.path.join(DATA, 'pages', m.group(1) + '.html')):
            with open(os.path.join(DATA, 'pages', m.group(1) + '.html'), 'rb') as f:
                return self.send(f.read())
        if path == '/sub/File' and q.get('path', [''])[0] in os.listdir(os.path.join(DATA, 'subs')):
            with open(os.path.join(DATA, 'subs', q['path'][0]), 'rb') as f:
                return self.send(f.read(), 'text/plain; charset=utf-8')
        m = re.fullmatch(r'/v/(\w+)/(\d+)/(\w+)\.mp4', path)
        if m and m.group(1) in MOVIES:
            return self.send(hashlib.sha256(path.encode()).digest() * 32, 'video/mp4')
        return False

    def youtube(self, path, q, get):
        if path != '/youtube/v3/search':
            return False
        if not q.get('key'):
            return self.json({'error': {'code': 403, 'message': 'The request is missing a valid API key.'}}, 403)
        want = set(words(q.get('q', [''])[0]))
        hits = sorted(((len(want & set(words(v['title']))), n, v) for n, v in enumerate(YT)), key=lambda x: (-x[0], x[1]))
        items = [{'kind': 'youtube#searchResult', 'id': {'kind': 'youtube#video', 'videoId': v['id']},
                  'snippet': {'publishedAt': v['date'] + 'T12:00:00Z', 'channelId': 'UC' + hashlib.md5(v['channel'].encode()).hexdigest()[:22],
                              'title': v['title'], 'description': v['title'], 'channelTitle': v['channel'],
                              'liveBroadcastContent': 'none',
                              'thumbnails': {s: {'url': 'http://%s/img/yt-%s.png' % (BACKEND, v['id']), 'width': w, 'height': h}
                                             for s, w, h in (('default', 120, 90), ('medium', 320, 180), ('high', 480, 360))}}}
                 for c, n, v in hits if c][:int(q.get('maxResults', ['5'])[0])]
        return self.json({'kind': 'youtube#searchListResponse', 'regionCode': 'US',
                          'pageInfo': {'totalResults': len(items), 'resultsPerPage': len(items)}, 'items': items})

    def subscene(self, path, q, get):
        m = re.fullmatch(r'/subtitles/([\w-]+)(?:/(\w+)(/zip)?)?', path)
        slug = m and m.group(1)
        movie = next((x for x in CAT['movies'] if x['s'] == '/subtitles/' + (slug or '')), None)
        if not movie:
            return False
        files = subtitle_files(slug)
        title = '%s.%d.WEB' % (re.sub(r'\W+', '.', movie['t'].split('-')[0].strip()), movie['y'])
        if not m.group(2):
            rows = ''.join('<tr><td class="a1"><a href="/subtitles/%s/%s"><span>%s</span><span>%s</span></a></td></tr>'
                           % (slug, f.split('.')[1].lower(), f.split('.')[1], title) for f in files)
            return self.send('<html><body><div class="content"><h2>%s</h2><table><tbody>%s</tbody></table></div></body></html>'
                             % (html.escape(movie['t']), rows))
        f = next((f for f in files if f.split('.')[1].lower() == m.group(2)), None)
        if not f:
            return False
        if not m.group(3):
            return self.send('<html><body><div class="header"><h1>%s %s</h1><div class="download"><a href="/subtitles/%s/%s/zip">'
                             'Download %s Subtitle</a></div></div></body></html>' % (title, f.split('.')[1], slug, m.group(2), f.split('.')[1]))
        buf = io.BytesIO()
        with zipfile.ZipFile(buf, 'w', zipfile.ZIP_DEFLATED) as z:
            z.write(os.path.join(DATA, 'subs', f), '%s.%s.srt' % (title, f.split('.')[1]))
            z.writestr('readme.txt', 'Subtitles for %s\n' % movie['t'])
        return self.send(buf.getvalue(), 'application/zip', extra=[('Content-Disposition', 'attachment; filename="%s.zip"' % slug)])

    def video(self, path, q, get):
        m = re.fullmatch(r'/(watch|dash)/(\w+)/(\d+)(/manifest\.mpd)?', path)
        if not m or (m.group(1) == 'dash') != bool(m.group(4)) or m.group(2) not in MOVIES or not 1 <= int(m.group(3)) <= len(MOVIES[m.group(2)]['e']):
            return False
        mv, n = MOVIES[m.group(2)], int(m.group(3))
        key = hashlib.sha1(('%s/%d' % (mv['id'], n)).encode()).hexdigest()[:20]
        if m.group(1) == 'dash':
            return self.send('<?xml version="1.0"?><MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" '
                             'mediaPresentationDuration="PT%dS"><Period/></MPD>' % mv['e'][n - 1][1], 'application/dash+xml')
        title = html.escape('%s - %s' % (mv['t'], mv['e'][n - 1][0]))
        dash = 'https://%s/dash/%s/%d/manifest.mpd?key\\u003d%s&mime\\u003ddash-vm' % (VIDEO, mv['id'], n, key)
        dl = 'https://%s/%s/%s-%d.mp4' % (DL, key, mv['id'], n)
        return self.send('<html><head><title>%s</title></head><body><h1>%s</h1>\n<script>\nvar player = {};\n</script>\n'
                         '<script>\nplayer.stream = "%s";\n</script>\n<script>\nvar files = [{"url":"%s","size":%d}];\n</script>\n'
                         '</body></html>' % (title, title, dash, dl, mv['e'][n - 1][1] * 1000))

    def download(self, path, q, get):
        m = re.fullmatch(r'/(\w+)/(\w+)-(\d+)\.mp4', path)
        if not m or m.group(2) not in MOVIES:
            return False
        return self.send(hashlib.sha256(path.encode()).digest() * 32, 'video/mp4',
                         extra=[('Content-Disposition', 'attachment; filename="%s-%s.mp4"' % (m.group(2), m.group(3)))])

    def log_message(self, fmt, *args):
        sys.stderr.write('%s %s\n' % (getattr(self, 'headers', None) and self.headers.get('Host'), fmt % args))


def main():
    tls = os.path.join(HERE, 'tls')
    http = ThreadingHTTPServer(('127.0.0.1', 80), Handler)
    https = ThreadingHTTPServer(('127.0.0.1', 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(tls, 'server.crt'), os.path.join(tls, 'server.key'))
    https.socket = ctx.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    http.serve_forever()


if __name__ == '__main__':
    main()
